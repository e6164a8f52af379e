/*
 * Holds one school record with an int key, a name, and three collections of Curso, Apoderado and
 * Profesor entries. Each collection is backed by a raw HashSet and built with this entity's
 * adapter, its own key and the back-reference key on the element type. The adapter overrides only
 * getSet, so it has no setOwner callback, and Colegio keeps no reference to an owner.
 */
package orm;

public class Colegio {
	public Colegio() {
	}
	
	private int id_pk;
	
	public int getId_pk() {
		return id_pk;
	}
	
	public void setId_pk(int value) {
		this.id_pk = value;
	}
	
	public int getORMID() {
		return getId_pk();
	}
	
	private java.util.Set ORM_curso = new java.util.HashSet();
	
	private java.util.Set ORM_apoderado = new java.util.HashSet();
	
	private java.util.Set ORM_profesor = new java.util.HashSet();
	
	org.orm.util.ORMAdapter _ormAdapter = new org.orm.util.AbstractORMAdapter() {
		public java.util.Set getSet(int key) {	return Colegio.this.this_getSet(key); }
	};
	// key identifies which backing set of this entity is requested
	private java.util.Set this_getSet(int key) {
		// Keys are tried in order and the first match wins; one that matches none falls through to
		// null.
		if (key == ORMConstants.KEY_COLEGIO_CURSO) {
			return ORM_curso;
		}
		else if (key == ORMConstants.KEY_COLEGIO_APODERADO) {
			return ORM_apoderado;
		}
		else if (key == ORMConstants.KEY_COLEGIO_PROFESOR) {
			return ORM_profesor;
		}
		return null;
	}
	
	/**
	 * Declared below _ormAdapter, so the adapter is already built when passed in; all three
	 * collections rely on that field order.
	 */
	@javax.xml.bind.annotation.XmlTransient
	public final CursoSetCollection curso = new CursoSetCollection(this, _ormAdapter, ORMConstants.KEY_COLEGIO_CURSO, ORMConstants.KEY_CURSO_COLEGIO_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	@javax.xml.bind.annotation.XmlTransient
	public final ApoderadoSetCollection apoderado = new ApoderadoSetCollection(this, _ormAdapter, ORMConstants.KEY_COLEGIO_APODERADO, ORMConstants.KEY_APODERADO_COLEGIO_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	@javax.xml.bind.annotation.XmlTransient
	public final ProfesorSetCollection profesor = new ProfesorSetCollection(this, _ormAdapter, ORMConstants.KEY_COLEGIO_PROFESOR, ORMConstants.KEY_PROFESOR_COLEGIO_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	private java.util.Set getORM_Curso() {
		return ORM_curso;
	}
	
	private void setORM_Curso(java.util.Set value) {
		this.ORM_curso = value;
	}
	
	private java.util.Set getORM_Apoderado() {
		return ORM_apoderado;
	}
	
	private void setORM_Apoderado(java.util.Set value) {
		this.ORM_apoderado = value;
	}
	
	private java.util.Set getORM_Profesor() {
		return ORM_profesor;
	}
	
	/**
	 * Replaces the backing set; this_getSet reads the field on each call, so it sees the new set
	 * from then on.
	 */
	private void setORM_Profesor(java.util.Set value) {
		this.ORM_profesor = value;
	}
	
	private String nombre;
	
	public String getNombre() {
		return nombre;
	}
	
	public void setNombre(String value) {
		this.nombre = value;
	}
	
	/**
	 * Only the key is printed, so unsaved records all show 0.
	 */
	public String toString() {
		return String.valueOf(getId_pk());
	}
	
}

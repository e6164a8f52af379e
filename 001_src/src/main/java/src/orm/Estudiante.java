/*
 * Holds one student record: an integer key, a name, a rut, required references to a course and a
 * guardian, and three child sets of annotations, grades and attendance. The public collection
 * fields wrap those sets and reach them through the anonymous adapter, which maps each integer key
 * from ORMConstants to a backing set or, for owner callbacks, to one of the two references.
 */
package src.orm;

import java.util.HashSet;
import java.util.Set;

import org.orm.util.ORMAdapter;

public class Estudiante {
	public Estudiante() {
	}
	
	/**
	 * Private, so code outside this class cannot assign id_pk through a method, and a freshly
	 * constructed instance reports 0.
	 */
	private void setId_pk(int value) {
		this.id_pk = value;
	}
	
	public int getId_pk() {
		return id_pk;
	}
	
	public int getORMID() {
		return getId_pk();
	}
	
	public void setNombre(String value) {
		this.nombre = value;
	}
	
	public String getNombre() {
		return nombre;
	}
	
	public void setRut(String value) {
		this.rut = value;
	}
	
	public String getRut() {
		return rut;
	}
	
	/**
	 * Rejects null because the course side is required; clearing the link goes through
	 * setORM_Curso_id_fk instead, which has no check.
	 */
	public void setCurso_id_fk(orm.Curso value) {
		if (value == null) {
			throw new IllegalStateException("Cannot set a required 1-side to null");
		}
		
		setORM_Curso_id_fk(value);
	}
	
	public orm.Curso getCurso_id_fk() {
		return getORM_Curso_id_fk();
	}
	
	/**
	 * Same null rule as the course setter; setORM_Apoderado_id_fk is the unchecked path.
	 */
	public void setApoderado_id_fk(orm.Apoderado value) {
		if (value == null) {
			throw new IllegalStateException("Cannot set a required 1-side to null");
		}
		
		setORM_Apoderado_id_fk(value);
	}
	
	public orm.Apoderado getApoderado_id_fk() {
		return getORM_Apoderado_id_fk();
	}
	
	private int id_pk;
	
	private orm.Curso curso_id_fk;
	
	private orm.Apoderado apoderado_id_fk;
	
	private String nombre;
	
	private String rut;
	
	private Set ORM_anotacion = new HashSet();
	
	private Set ORM_nota = new HashSet();
	
	private Set ORM_asistencia = new HashSet();
	
	// Routes the collection and owner callbacks back to this entity
	ORMAdapter _ormAdapter = new ORMAdapter() {
		public Set getSet(int key) {
			return this_getSet(key);
		}
		
		public void setOwner(Object owner, int key) {
			this_setOwner(owner, key);
		}
	};
	
	///////////////Dependientes///////////////////
	private Set this_getSet(int key) {
		// A key that matches no case leaves set as null, and null is returned.
		Set set = null;
		switch(key) {
			case orm.ORMConstants.KEY_ESTUDIANTE_ANOTACION:
				set = ORM_anotacion;
				break;
			case orm.ORMConstants.KEY_ESTUDIANTE_NOTA:
				set = ORM_nota;
				break;
			case orm.ORMConstants.KEY_ESTUDIANTE_ASISTENCIA:
				set = ORM_asistencia;
				break;
		}
		return set;
	}
	
	public orm.AnotacionSetCollection anotacion = new orm.AnotacionSetCollection(this, _ormAdapter, orm.ORMConstants.KEY_ESTUDIANTE_ANOTACION, orm.ORMConstants.KEY_ANOTACION_ESTUDIANTE_ID_FK, orm.ORMConstants.KEY_MULTIPLICITY_MANY);
	
	public orm.NotaSetCollection nota = new orm.NotaSetCollection(this, _ormAdapter, orm.ORMConstants.KEY_ESTUDIANTE_NOTA, orm.ORMConstants.KEY_NOTA_ESTUDIANTE_ID_FK, orm.ORMConstants.KEY_MULTIPLICITY_MANY);
	
	public orm.AsistenciaSetCollection asistencia = new orm.AsistenciaSetCollection(this, _ormAdapter, orm.ORMConstants.KEY_ESTUDIANTE_ASISTENCIA, orm.ORMConstants.KEY_ASISTENCIA_ESTUDIANTE__1, orm.ORMConstants.KEY_MULTIPLICITY_MANY);
	
	/**
	 * Keys other than the two listed are ignored; an owner of the wrong type for its key fails the
	 * cast with ClassCastException.
	 */
	void this_setOwner(Object owner, int key) {
		switch(key) {
			case orm.ORMConstants.KEY_ESTUDIANTE_CURSO_ID_FK:
				this.curso_id_fk = (orm.Curso)owner;
				break;
			case orm.ORMConstants.KEY_ESTUDIANTE_APODERADO_ID_FK:
				this.apoderado_id_fk = (orm.Apoderado)owner;
				break;
		}
	}
	
	private orm.Curso getORM_Curso_id_fk() {
		return curso_id_fk;
	}
	
	public void setORM_Curso_id_fk(orm.Curso value) {
		this.curso_id_fk = value;
	}
	
	private orm.Apoderado getORM_Apoderado_id_fk() {
		return apoderado_id_fk;
	}
	
	public void setORM_Apoderado_id_fk(orm.Apoderado value) {
		this.apoderado_id_fk = value;
	}
	
	private Set getORM_Anotacion() {
		return ORM_anotacion;
	}
	
	void setORM_Anotacion(Set value) {
		this.ORM_anotacion = value;
	}
	
	private Set getORM_Nota() {
		return ORM_nota;
	}
	
	void setORM_Nota(Set value) {
		this.ORM_nota = value;
	}
	
	private Set getORM_Asistencia() {
		return ORM_asistencia;
	}
	
	void setORM_Asistencia(Set value) {
		this.ORM_asistencia = value;
	}
	
	@Override
	public String toString() {
		// Prints only the key, so an unsaved instance shows as 0.
		return String.valueOf(getId_pk());
	}
	
}

/*
 * Holds one teacher row: id, nombre and rut, a link to one Colegio, and collections of Asignatura
 * and Anotacion. Its _ormAdapter answers the ORM callbacks by key, returning the HashSet behind a
 * collection from getSet and writing colegio_id_fk from setOwner. setColegio_id_fk only moves the
 * teacher between colleges' profesor collections; the field itself changes through
 * setORM_Colegio_id_fk or setOwner.
 */
package orm;

import java.util.HashSet;
import java.util.Set;

import org.orm.util.AbstractORMAdapter;
import org.orm.util.ORMAdapter;

public class Profesor  {
	public Profesor() {
	}
	
	/**
	 * Must precede the collection fields, because their initializers read it in text order.
	 */
	ORMAdapter _ormAdapter = new AbstractORMAdapter() {
		public Set getSet(int key) {
			return this_getSet(key);
		}
		public void setOwner(Object owner, int key) {
			this_setOwner(owner, key);
		}
	};
	
	/**
	 * Returns null for any key other than the two collection keys.
	 */
	private Set this_getSet(int key) {
		if (key == ORMConstants.KEY_PROFESOR_ASIGNATURA){
			return ORM_asignatura;
		} else if (key == ORMConstants.KEY_PROFESOR_ANOTACION) {
			return ORM_anotacion;
		}
		return null;
	}
	
	private void this_setOwner(Object owner, int key) {
		// Only the college key is recognised; other keys are ignored.
		if (key == ORMConstants.KEY_PROFESOR_COLEGIO_ID_FK) {
			colegio_id_fk = (Colegio) owner;
		}	
	}
	
	private int id_pk;
	
	public void setId_pk(int value) {
		this.id_pk = value;
	}
	
	public int getId_pk() {
		return id_pk;
	}
	
	public int getORMID() {
		return getId_pk();
	}
	
	private String nombre;
	
	public String getNombre() {
		return nombre;
	}
	
	public void setNombre(String value) {
		this.nombre = value;
	}
	
	private String rut;
	
	public String getRut() {
		return rut;
	}
	
	public void setRut(String value) {
		this.rut = value;
	}
	private Colegio colegio_id_fk;
	
	public Colegio getColegio_id_fk() {
		return colegio_id_fk;
	}
	
	public void setColegio_id_fk(Colegio value) {
		// Removal from the old college comes before adding to the new one; with null the teacher
		// is only detached.
		if (colegio_id_fk != null) {
			colegio_id_fk.profesor.remove(this);
		}
		if (value != null) {
			value.profesor.add(this);
		}
	}
	
	private Colegio getORM_Colegio_id_fk() {
		return colegio_id_fk;
	}
	
	public void setORM_Colegio_id_fk(Colegio value) {
		this.colegio_id_fk = value;
	}
	
	private Set ORM_asignatura = new HashSet();
	
	private Set getORM_Asignatura() {
		return ORM_asignatura;
	}
	
	private void setORM_Asignatura(Set value) {
		this.ORM_asignatura = value;
	}	
	
	@javax.xml.bind.annotation.XmlTransient
	public final AsignaturaSetCollection asignatura = new AsignaturaSetCollection(this, _ormAdapter, ORMConstants.KEY_PROFESOR_ASIGNATURA, ORMConstants.KEY_ASIGNATURA_PROFESOR_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	private Set ORM_anotacion = new HashSet();
	
	private Set getORM_Anotacion() {
		return ORM_anotacion;
	}
	
	private void setORM_Anotacion(Set value) {
		this.ORM_anotacion = value;
	}	
	
	@javax.xml.bind.annotation.XmlTransient
	public final AnotacionSetCollection anotacion = new AnotacionSetCollection(this, _ormAdapter, ORMConstants.KEY_PROFESOR_ANOTACION, ORMConstants.KEY_ANOTACION_PROFESOR_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	@Override
	public String toString() {
		// Id 3 prints as "3".
		return String.valueOf(getId_pk());
	}
	
}

/*
 * Holds one student row: id, nombre and rut, a link to one Curso and one Apoderado, and
 * collections of Anotacion, Nota and Asistencia. The _ormAdapter answers the ORM library's
 * callbacks by relationship key: getSet hands back the raw HashSet behind a collection, and
 * setOwner writes the matching foreign-key field. The public setCurso_id_fk and setApoderado_id_fk
 * do not write their field. They move this student between the other side's estudiante
 * collections, while the setORM_ variants write the field directly.
 */
package orm;

import java.util.HashSet;
import java.util.Set;

import org.orm.util.AbstractORMAdapter;
import org.orm.util.ORMAdapter;

public class Estudiante  {
	public Estudiante() {
	}
	
	/**
	 * This must stay above the collection fields. Java runs field initializers in text order, so
	 * moving it below them would hand each collection a null adapter.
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
	 * Returns null for any key other than the three collection keys.
	 */
	private Set this_getSet(int key) {
		if (key == ORMConstants.KEY_ESTUDIANTE_ANOTACION){
			return ORM_anotacion;
		} else if (key == ORMConstants.KEY_ESTUDIANTE_NOTA) {
			return ORM_nota;
		} else if (key == ORMConstants.KEY_ESTUDIANTE_ASISTENCIA) {
			return ORM_asistencia;
		}
		return null;
	}
	
	/**
	 * Keys that match neither foreign key are ignored. The owner is cast, so an owner of the wrong
	 * type throws ClassCastException.
	 */
	private void this_setOwner(Object owner, int key) {
		if (key == ORMConstants.KEY_ESTUDIANTE_CURSO_ID_FK) {
			curso_id_fk = (Curso) owner;
		} else if (key == ORMConstants.KEY_ESTUDIANTE_APODERADO_ID_FK){
			apoderado_id_fk = (Apoderado) owner;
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
	private Curso curso_id_fk;
	
	public Curso getCurso_id_fk() {
		return curso_id_fk;
	}
	
	public void setCurso_id_fk(Curso value) {
		// The old course loses this student before the new one gains it, and passing null only
		// detaches.
		if (curso_id_fk != null) {
			curso_id_fk.estudiante.remove(this);
		}
		if (value != null) {
			value.estudiante.add(this);
		}
	}
	
	private Curso getORM_Curso_id_fk() {
		return curso_id_fk;
	}
	
	public void setORM_Curso_id_fk(Curso value) {
		this.curso_id_fk = value;
	}
	
	private Apoderado apoderado_id_fk;
	
	public Apoderado getApoderado_id_fk() {
		return apoderado_id_fk;
	}
	
	public void setApoderado_id_fk(Apoderado value) {
		// Works like setCurso_id_fk: remove from the current guardian's collection first, then add
		// to the new one if it is not null.
		if (apoderado_id_fk != null) {
			apoderado_id_fk.estudiante.remove(this);
		}
		if (value != null) {
			value.estudiante.add(this);
		}
	}
	
	private Apoderado getORM_Apoderado_id_fk() {
		return apoderado_id_fk;
	}
	
	public void setORM_Apoderado_id_fk(Apoderado value) {
		this.apoderado_id_fk = value;
	}
	
	private Set ORM_anotacion = new HashSet();
	
	private Set getORM_Anotacion() {
		return ORM_anotacion;
	}
	
	private void setORM_Anotacion(Set value) {
		this.ORM_anotacion = value;
	}	
	
	@javax.xml.bind.annotation.XmlTransient
	public final AnotacionSetCollection anotacion = new AnotacionSetCollection(this, _ormAdapter, ORMConstants.KEY_ESTUDIANTE_ANOTACION, ORMConstants.KEY_ANOTACION_ESTUDIANTE_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	private Set ORM_nota = new HashSet();
	
	private Set getORM_Nota() {
		return ORM_nota;
	}
	
	private void setORM_Nota(Set value) {
		this.ORM_nota = value;
	}	
	
	@javax.xml.bind.annotation.XmlTransient
	public final NotaSetCollection nota = new NotaSetCollection(this, _ormAdapter, ORMConstants.KEY_ESTUDIANTE_NOTA, ORMConstants.KEY_NOTA_ESTUDIANTE_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	private Set ORM_asistencia = new HashSet();
	
	private Set getORM_Asistencia() {
		return ORM_asistencia;
	}
	
	private void setORM_Asistencia(Set value) {
		this.ORM_asistencia = value;
	}	
	
	@javax.xml.bind.annotation.XmlTransient
	public final AsistenciaSetCollection asistencia = new AsistenciaSetCollection(this, _ormAdapter, ORMConstants.KEY_ESTUDIANTE_ASISTENCIA, ORMConstants.KEY_ASISTENCIA_ESTUDIANTE_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	@Override
	public String toString() {
		// Prints only the key, so id 42 gives "42".
		return String.valueOf(getId_pk());
	}
	
}

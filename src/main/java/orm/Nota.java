/*
 * Holds one grade row: an id, a Double value, and links to one Estudiante and one Asignatura. Its
 * _ormAdapter implements only setOwner, which routes a relationship key to the matching
 * foreign-key field, because a Nota owns no collections. The public link setters move the grade
 * between the two owners' nota collections, while the setORM_ setters write the fields.
 */
package orm;

import org.orm.util.AbstractORMAdapter;
import org.orm.util.ORMAdapter;

public class Nota  {
	public Nota() {
	}
	
	/**
	 * Unknown keys change nothing, and an owner of the wrong type fails the cast.
	 */
	private void this_setOwner(Object owner, int key) {
		if (key == ORMConstants.KEY_NOTA_ESTUDIANTE_ID_FK) {
			estudiante_id_fk = (Estudiante) owner;
		} else if (key == ORMConstants.KEY_NOTA_ASIGNATURA_ID_FK){
			asignatura_id_fk = (Asignatura) owner;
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
	
	private Double valor;
	
	/**
	 * Boxes the primitive so both overloads store into the same nullable field.
	 */
	public void setValor(double value) {
		setValor(new Double(value));
	}
	
	public Double getValor() {
		return valor;
	}
	
	public void setValor(Double value) {
		this.valor = value;
	}
	
	private Estudiante estudiante_id_fk;
	
	public Estudiante getEstudiante_id_fk() {
		return estudiante_id_fk;
	}
	
	public void setEstudiante_id_fk(Estudiante value) {
		// Detaches from the old student before joining the new one; null only detaches.
		if (estudiante_id_fk != null) {
			estudiante_id_fk.nota.remove(this);
		}
		if (value != null) {
			value.nota.add(this);
		}
	}
	
	private Estudiante getORM_Estudiante_id_fk() {
		return estudiante_id_fk;
	}
	
	public void setORM_Estudiante_id_fk(Estudiante value) {
		this.estudiante_id_fk = value;
	}
	
	private Asignatura asignatura_id_fk;
	
	public Asignatura getAsignatura_id_fk() {
		return asignatura_id_fk;
	}
	
	public void setAsignatura_id_fk(Asignatura value) {
		// Same order for the subject side: leave the old asignatura's nota collection, then join
		// the new one.
		if (asignatura_id_fk != null) {
			asignatura_id_fk.nota.remove(this);
		}
		if (value != null) {
			value.nota.add(this);
		}
	}
	
	private Asignatura getORM_Asignatura_id_fk() {
		return asignatura_id_fk;
	}
	
	public void setORM_Asignatura_id_fk(Asignatura value) {
		this.asignatura_id_fk = value;
	}
	
	ORMAdapter _ormAdapter = new AbstractORMAdapter() {
		public void setOwner(Object owner, int key) {
			this_setOwner(owner, key);
		}
	};
	
	@Override
	public String toString() {
		return String.valueOf(getId_pk());
	}
	
}

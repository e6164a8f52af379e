/*
 * Uses only new entity objects with no session. Setting a student's curso or apoderado moves the
 * student between the owners' sets. add and remove on an owner's collection write and clear the
 * owner field. Swapping the backing Set through the private setORM_Estudiante sends later
 * additions to the new set. toArray(property[, ascending]) sorts in memory.
 */
package org.orm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import orm.Actividad;
import orm.Anotacion;
import orm.Apoderado;
import orm.Asignatura;
import orm.Colegio;
import orm.Curso;
import orm.Estudiante;
import orm.Nota;
import orm.Profesor;

/**
 * ORMSet's add/remove/owner rules through the generated entities: the
 * setX_id_fk setters and the collections keep both sides of each one-to-many
 * in step, and the backing set is always the owner's current one.
 */
public class ORMSetTest {

	@Test
	public void setterPutsIntoOwnerSetMovesAndClears() {
		// Two cursos let the test see the student leave one set when it joins the other.
		Curso primero = new Curso();
		Curso segundo = new Curso();
		Estudiante estudiante = new Estudiante();

		estudiante.setCurso_id_fk(primero);
		assertSame(primero, estudiante.getCurso_id_fk());
		assertTrue(primero.estudiante.contains(estudiante));
		assertEquals(1, primero.estudiante.size());

		// Moving to segundo also removes the student from primero, whose size drops back to 0.
		estudiante.setCurso_id_fk(segundo);
		assertSame(segundo, estudiante.getCurso_id_fk());
		assertFalse(primero.estudiante.contains(estudiante));
		assertEquals(0, primero.estudiante.size());
		assertTrue(segundo.estudiante.contains(estudiante));

		// Setting null clears the owner and empties segundo's set as well.
		estudiante.setCurso_id_fk(null);
		assertNull(estudiante.getCurso_id_fk());
		assertEquals(0, segundo.estudiante.size());
	}

	@Test
	public void targetWithTwoOwnersKeepsEachSideApart() {
		Curso curso = new Curso();
		Apoderado apoderado = new Apoderado();
		Estudiante estudiante = new Estudiante();
		estudiante.setCurso_id_fk(curso);
		estudiante.setApoderado_id_fk(apoderado);

		// Clearing the apoderado side leaves the curso side, owner and membership, untouched.
		estudiante.setApoderado_id_fk(null);
		assertNull(estudiante.getApoderado_id_fk());
		assertFalse(apoderado.estudiante.contains(estudiante));
		assertSame(curso, estudiante.getCurso_id_fk());
		assertTrue(curso.estudiante.contains(estudiante));

		// Nota's adapter only sets owners; it belongs to a student and a subject
		Asignatura asignatura = new Asignatura();
		Nota nota = new Nota();
		nota.setEstudiante_id_fk(estudiante);
		nota.setAsignatura_id_fk(asignatura);
		assertSame(estudiante, nota.getEstudiante_id_fk());
		assertSame(asignatura, nota.getAsignatura_id_fk());
		assertTrue(estudiante.nota.contains(nota));
		assertTrue(asignatura.nota.contains(nota));

		// Clearing one owner of a Nota leaves the other owner in place.
		nota.setAsignatura_id_fk(null);
		assertFalse(asignatura.nota.contains(nota));
		assertSame(estudiante, nota.getEstudiante_id_fk());
	}

	@Test
	public void addAndRemoveOnTheCollectionSetTheOwner() {
		// Colegio's adapter only hands out sets
		Colegio colegio = new Colegio();
		Curso curso = new Curso();
		// Adding through the owner's collection writes the owner into the Curso, and removing it
		// clears that reference.
		colegio.curso.add(curso);
		assertSame(colegio, curso.getColegio_id_fk());
		assertArrayEquals(new Curso[] { curso }, colegio.curso.toArray());
		colegio.curso.remove(curso);
		assertNull(curso.getColegio_id_fk());
		assertEquals(0, colegio.curso.size());

		// owners written with the ORMConstants keys
		Profesor profesor = new Profesor();
		Anotacion anotacion = new Anotacion();
		// Profesor owns two collections; removing the anotacion clears only its owner and leaves
		// the asignatura's profesor in place.
		profesor.anotacion.add(anotacion);
		assertSame(profesor, anotacion.getProfesor_id_fk());
		Asignatura asignatura = new Asignatura();
		asignatura.setProfesor_id_fk(profesor);
		assertTrue(profesor.asignatura.contains(asignatura));
		profesor.anotacion.remove(anotacion);
		assertNull(anotacion.getProfesor_id_fk());
		assertSame(profesor, asignatura.getProfesor_id_fk());

		// a target whose adapter only sets owners, under an owner with raw keys
		Actividad actividad = new Actividad();
		// The child's setter alone is enough to put it into the owner's collection.
		actividad.setAsignatura_id_fk(asignatura);
		assertTrue(asignatura.actividad.contains(actividad));
		assertSame(asignatura, actividad.getAsignatura_id_fk());
	}

	@Test
	public void collectionFollowsTheSetHibernateSwapsIn() throws Exception {
		Curso curso = new Curso();
		Estudiante antes = new Estudiante();
		antes.setCurso_id_fk(curso);

		// Hibernate replaces the backing set through the private setter when it loads the owner
		Set loaded = new HashSet();
		// The setter is private, so reflection is needed to make it callable.
		Method setter = Curso.class.getDeclaredMethod("setORM_Estudiante", Set.class);
		setter.setAccessible(true);
		setter.invoke(curso, loaded);
		// The old set held antes, but the collection now reads the swapped-in empty set, so its
		// size is 0.
		assertEquals(0, curso.estudiante.size());

		Estudiante despues = new Estudiante();
		despues.setCurso_id_fk(curso);
		assertTrue(loaded.contains(despues));
		// getCollection returns the very Set that was injected, so later additions land in it.
		assertSame(loaded, curso.estudiante.getCollection());
	}

	@Test
	public void toArrayOrdersByPropertyInMemory() {
		Curso curso = new Curso();
		String[] nombres = { "Beatriz", "Ana", "Carla" };
		for (String nombre : nombres) {
			Estudiante estudiante = new Estudiante();
			estudiante.setNombre(nombre);
			estudiante.setCurso_id_fk(curso);
		}

		// Ascending by nombre gives Ana, Beatriz, Carla; passing false reverses it to Carla,
		// Beatriz, Ana.
		Estudiante[] asc = curso.estudiante.toArray("nombre");
		Estudiante[] desc = curso.estudiante.toArray("nombre", false);
		assertEquals("Ana", asc[0].getNombre());
		assertEquals("Carla", asc[2].getNombre());
		assertEquals("Carla", desc[0].getNombre());
		assertEquals("Ana", desc[2].getNombre());
	}
}

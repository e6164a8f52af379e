/*
 * Integer keys naming each end of every relationship between the school entities, added to the
 * base constants that supply multiplicity values such as KEY_MUL_ONE_TO_MANY. A key ending in
 * _ID_FK names the single-valued side and is matched in an entity's setOwner; the others name a
 * collection and are matched in getSet. Entities compare keys only with ==, so the code shown
 * relies only on their being distinct.
 */
package orm;

import org.orm.util.ORMBaseConstants;

public interface ORMConstants extends ORMBaseConstants {
	/**
	 * Collections are built with a pair of keys: for example, Estudiante's anotacion uses
	 * KEY_ESTUDIANTE_ANOTACION as the owner key and this one as the target key.
	 */
	public static final int KEY_ANOTACION_ESTUDIANTE_ID_FK = 1002360231;	
	
	public static final int KEY_NOTA_ESTUDIANTE_ID_FK = -1993879091;	
	
	public static final int KEY_ASISTENCIA_ESTUDIANTE_ID_FK = -363679775;	
	
	public static final int KEY_ANOTACION_PROFESOR_ID_FK = 4678271;	
	
	public static final int KEY_ASIGNATURA_PROFESOR_ID_FK = 853127168;	
	
	public static final int KEY_PROFESOR_COLEGIO_ID_FK = 319276221;	
	
	public static final int KEY_ACTIVIDAD_ASIGNATURA_ID_FK = 381350015;	
	
	public static final int KEY_ASIGNATURA_CURSO_ID_FK = 837022810;	
	
	public static final int KEY_CURSO_COLEGIO_ID_FK = 1355959215;	
	
	public static final int KEY_APODERADO_COLEGIO_ID_FK = 1670226414;	
	
	public static final int KEY_ESTUDIANTE_CURSO_ID_FK = -1580149191;	
	
	public static final int KEY_ESTUDIANTE_APODERADO_ID_FK = -1719600648;	
	
	public static final int KEY_NOTA_ASIGNATURA_ID_FK = 1961909422;	
	
	public static final int KEY_ESTUDIANTE_ANOTACION = 959065863;	
	
	public static final int KEY_ESTUDIANTE_NOTA = 479462939;	
	
	public static final int KEY_ESTUDIANTE_ASISTENCIA = 1305407431;	
	
	public static final int KEY_PROFESOR_ASIGNATURA = 2059970248;	
	
	public static final int KEY_PROFESOR_ANOTACION = 224231711;	
	
	public static final int KEY_ASIGNATURA_ACTIVIDAD = 641196177;	
	
	public static final int KEY_ASIGNATURA_NOTA = -1609688294;	
	
	public static final int KEY_COLEGIO_PROFESOR = 1113051553;	
	
	public static final int KEY_COLEGIO_CURSO = -834365371;	
	
	public static final int KEY_COLEGIO_APODERADO = -2056049596;	
	
	public static final int KEY_CURSO_ASIGNATURA = 986371350;	
	
	public static final int KEY_CURSO_ESTUDIANTE = 1452035445;	
	
	public static final int KEY_APODERADO_ESTUDIANTE = -852510826;	
	
}

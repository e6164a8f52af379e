package com.solvivio.visual;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import logica.ExNihilo;
import logica.Search;

import orm.Colegio;
import orm.Curso;
import orm.Estudiante;

/**
 * What the screen tests share: they drive the screens on the event thread (the screens' own
 * thread, so the checks read through the same Hibernate session), reach a screen's fields by
 * name, answer its confirm dialogs, and find the windows it opens.
 */
public class Pantallas {

    /**
     * The curso as the combos show it, nivel-letra. The RUTs have eight characters: the tests pass
     * the first seven as the number and the last as the check digit.
     */
    public static final String CURSO = "11-G";
    public static final String PROFESOR = "90000012";
    public static final String APODERADO = "90000039";
    public static final String ESTUDIANTE = "90000047";

    /**
     * Queues the task on the event thread and waits for its result. It fails with TimeoutException
     * after 60 seconds, and anything the task throws comes back wrapped in ExecutionException.
     */
    public static <T> T edt(Callable<T> tarea) throws Exception {
        FutureTask<T> f = new FutureTask<>(tarea);
        SwingUtilities.invokeLater(f);
        return f.get(60, TimeUnit.SECONDS);
    }

    /**
     * A task with no result that may throw, so that checked calls such as campo can run inside
     * edt.
     */
    public interface Accion {
        void run() throws Exception;
    }

    public static void edt(Accion tarea) throws Exception {
        edt(() -> { tarea.run(); return null; });
    }

    /**
     * Only fields declared in the screen's own class are found, private ones included; an
     * inherited field gives NoSuchFieldException. The cast is unchecked, so a wrong type fails as
     * ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object pantalla, String nombre) throws Exception {
        Field f = pantalla.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(pantalla);
    }

    public static void click(Object pantalla, String boton) throws Exception {
        AbstractButton b = campo(pantalla, boton);
        // Waits until the click's listeners have returned, including any window they open.
        edt(() -> b.doClick());
    }

    /** Clicks a button that asks "¿Esta seguro?" and answers Si. */
    public static void confirmar(Object pantalla, String boton) throws Exception {
        AbstractButton b = campo(pantalla, boton);
        // The click is queued but not awaited, because a modal confirm dialog keeps doClick from
        // returning until it is answered.
        FutureTask<Void> clic = new FutureTask<>(b::doClick, null);
        SwingUtilities.invokeLater(clic);
        JOptionPane pregunta = null;
        // Polls every 100 ms, at most 600 times (about 60 seconds), for a showing dialog whose
        // first content component is taken to be the JOptionPane.
        for (int i = 0; i < 600 && pregunta == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    pregunta = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
        }
        if (pregunta == null)
            throw new AssertionError("no confirm dialog");
        JOptionPane p = pregunta;
        // Setting the value on the event thread closes the option dialog, which lets the queued
        // click go on.
        SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.YES_OPTION));
        // Waits for the rest of the button's action after the answer, so the caller's checks see
        // its effects.
        clic.get(60, TimeUnit.SECONDS);
    }

    /** Selects the first row of the table that shows the value in some column; false if none does. */
    public static boolean seleccionar(Object pantalla, String tabla, String valor) throws Exception {
        JTable t = campo(pantalla, tabla);
        return edt(() -> {
            for (int fila = 0; fila < t.getRowCount(); fila++)
                for (int col = 0; col < t.getColumnCount(); col++)
                    if (valor.equals(t.getValueAt(fila, col))) {
                        t.setRowSelectionInterval(fila, fila);
                        return true;
                    }
            return false;
        });
    }

    /** The open window of that class, or null. */
    public static <T extends Window> T ventana(Class<T> tipo) {
        // Hidden windows that are not yet disposed are skipped; if several are visible, the first
        // in Window.getWindows() is returned.
        for (Window w : Window.getWindows())
            if (tipo.isInstance(w) && w.isVisible())
                return tipo.cast(w);
        return null;
    }

    public static void cerrarTodo() throws Exception {
        // Disposes hidden windows as well, so no screen from one test lingers into the next.
        edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    /** Colegio, curso 11-G with an asignatura, profesor, apoderado and a new estudiante; on the event thread. */
    public static Estudiante datos() {
        ExNihilo.crearColegio("Colegio San Francisco");
        Colegio colegio = Search.buscarColegio("Colegio San Francisco");
        ExNihilo.crearCurso(11, "G", colegio);
        Curso curso = Search.buscarCurso(11, "G");
        ExNihilo.crearProfesor(colegio, "Profesor Prueba", PROFESOR);
        ExNihilo.crearAsignatura("Artes", curso, Search.buscarProfesor(PROFESOR));
        ExNihilo.crearApoderado(colegio, "Apoderado Prueba", APODERADO);
        if (Search.buscarEstudiante(ESTUDIANTE) != null)
            ExNihilo.eliminarEstudiante(Search.buscarEstudiante(ESTUDIANTE));
        ExNihilo.crearEstudiante("Estudiante Prueba", ESTUDIANTE, curso, Search.buscarApoderado(APODERADO));
        return Search.buscarEstudiante(ESTUDIANTE);
    }
}

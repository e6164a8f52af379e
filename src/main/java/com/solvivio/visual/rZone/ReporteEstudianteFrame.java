/*
 * Lets the user pick a course, then a student by rut, shows that student's name, and generates
 * that student's attendance-and-grades report. The choices cascade: the selected course string is
 * parsed and looked up as a Curso, that Curso decides which students Listas returns, and the
 * selected rut is looked up as an Estudiante. The curso and estudiante fields carry each step's
 * result to the next one, so every fill must come before its matching set call. The listeners are
 * added last, so filling the boxes during init does not trigger the handlers.
 */
package com.solvivio.visual.rZone;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import logica.Listas;
import logica.Search;
import logica.reportes.ReporteAsistenciaYNotas;

import orm.Curso;
import orm.Estudiante;

public class ReporteEstudianteFrame extends JFrame {
    private JComboBox<String> cursosBox;
    private JComboBox<String> estudianteBox;
    private JTextField nombreField;
    private JButton generarButton;
    private JPanel mainPanel;

    /**
     * Null when the student list is empty or the rut lookup finds nothing. generar passes the
     * value on unchanged, including null.
     */
    private Estudiante estudiante;
    private Curso curso;
    public ReporteEstudianteFrame(){
        $$$setupUI$$$();
        setTitle("Generar Reporte Estudiante");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);

        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void init(){
        // Order matters: setCurso reads the selection that fillCurso creates, fillEstudiante
        // queries with the resulting curso, and setEstudiante reads the student box that
        // fillEstudiante just refilled.
        fillCurso();
        setCurso();
        fillEstudiante();
        setEstudiante();
        setListeners();
    }

    private void setListeners(){
        cursosBox.addActionListener(a -> {
            // A new course means a new student list, so the same fill/set sequence as init runs
            // again. The explicit setEstudiante at the end makes estudiante match the refilled
            // box.
            setCurso();
            fillEstudiante();
            setEstudiante();
        });

        estudianteBox.addActionListener(a -> setEstudiante());

        generarButton.addActionListener(a -> generar());
    }

    private void generar(){
        ReporteAsistenciaYNotas reayn = new ReporteAsistenciaYNotas(estudiante);
        reayn.generar(new File("files/xslt"),true,true,true,true,true);
        JOptionPane.showMessageDialog(this,"El reporte a sido generado");
    }

    public void fillCurso(){
        String[] cursos = Listas.listaCursos();
        // Clears the box first, so repeated calls replace the items instead of appending
        // duplicates. A null result from Listas leaves the box empty.
        cursosBox.removeAllItems();
        if (cursos != null){
            for (String curso: cursos){
                cursosBox.addItem(curso);
            }
        }
    }

    public void setCurso(){
        // Reset first, so an empty box never keeps the previous course.
        curso = null;
        String selected = (String) cursosBox.getSelectedItem();
        if (selected != null){
            // Items take the form number-dash-letter. For example, "3-B" gives nivel 3 and letra
            // "B". A first part that is not an integer throws NumberFormatException, and a string
            // with no dash throws ArrayIndexOutOfBoundsException at index 1.
            int nivel = Integer.valueOf(selected.split("-")[0]);
            String letra = selected.split("-")[1];
            curso = Search.buscarCurso(nivel,letra);
        }
    }

    public void fillEstudiante(){
        // Each row is an array, and only element 1 is shown. That element sits under the "Rut
        // Estudiante" label and is the string later passed to Search.buscarEstudiante.
        String[][] estudiantes = Listas.listaEstudiantes(curso);
        estudianteBox.removeAllItems();
        if (estudiantes != null){
            for (String[]estudiante : estudiantes){
                estudianteBox.addItem(estudiante[1]);
            }
        }
    }

    public void setEstudiante(){
        estudiante = null;
        // Cleared before the lookup, so a failed or empty selection leaves no stale name on
        // screen.
        nombreField.setText("");
        String selected = (String) estudianteBox.getSelectedItem();
        if (selected != null){
            estudiante = Search.buscarEstudiante(selected);
        }
        if (estudiante != null ){
            nombreField.setText(estudiante.getNombre());
        }
    }

    // Builds the form layout
    private void $$$setupUI$$$(){
        mainPanel = new JPanel();
        // A 3 by 3 grid: the labels fill row 0, the course box, student box and name field fill
        // row 1, and the button spans all three columns in row 2.
        mainPanel.setLayout(new GridLayoutManager(3, 3, new Insets(10, 10, 10, 10), -1, -1, false, false));

        cursosBox = new JComboBox<>();
        mainPanel.add(cursosBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        estudianteBox = new JComboBox<>();
        mainPanel.add(estudianteBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        nombreField = new JTextField();
        mainPanel.add(nombreField, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));

        generarButton = new JButton();
        generarButton.setText("Generar");
        mainPanel.add(generarButton, new GridConstraints(2, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel cursoLabel = new JLabel();
        cursoLabel.setText("Curso");
        mainPanel.add(cursoLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel rutLabel = new JLabel();
        rutLabel.setText("Rut Estudiante");
        mainPanel.add(rutLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel nombreLabel = new JLabel();
        nombreLabel.setText("Nombre Estudiante");
        mainPanel.add(nombreLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$(){
        return mainPanel;
    }
}

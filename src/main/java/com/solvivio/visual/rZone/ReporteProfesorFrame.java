/*
 * Lets the user pick a course, then a professor listed for it, shows that professor's name, and
 * generates that professor's grade-average report. The choices cascade: the course string is
 * parsed into nivel and letra and looked up as a Curso, Listas returns the professors for that
 * Curso, and the selected string is looked up as a Profesor. The curso and profesor fields pass
 * each result to the next step, so every fill must come before its set call. The listeners are
 * attached last, so filling the boxes during init does not run the handlers.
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
import logica.reportes.ReporteNotasProfesor;

import orm.Curso;
import orm.Profesor;

public class ReporteProfesorFrame extends JFrame {
    private JButton generarButton;
    private JPanel mainPanel;
    private JComboBox<String> cursosBox;
    private JComboBox<String> profesorBox;
    private JTextField nombreField;

    private Curso curso;
    /**
     * Null when the course has no professors listed or Search.buscarProfesor returns nothing.
     * generar passes it on as is.
     */
    private Profesor profesor;

    public ReporteProfesorFrame(){
        $$$setupUI$$$();
        setTitle("Generar Reporte Profesor");
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);

        init();
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void init(){
        // setCurso depends on fillCurso's selection, fillProfesor depends on curso, and
        // setProfesor depends on the refilled professor box, so these four calls must keep this
        // order.
        fillCurso();
        setCurso();
        fillProfesor();
        setProfesor();
        setListeners();
    }

    private void setListeners(){
        cursosBox.addActionListener(a -> {
            // Changing the course replays the init sequence, so the professor list and the shown
            // name follow the new course.
            setCurso();
            fillProfesor();
            setProfesor();
        });

        profesorBox.addActionListener(a -> setProfesor());

        generarButton.addActionListener(a -> generar());
    }

    private void generar(){
        ReporteNotasProfesor rnp = new ReporteNotasProfesor(profesor);
        rnp.generar(new File("files/xslt"),true,true,true,true,true);
        JOptionPane.showMessageDialog(this,"El reporte a sido generado");
    }

    public void fillCurso(){
        String[] cursos = Listas.listaCursos();
        // Clearing before adding keeps items from doubling on repeated calls. If Listas returns
        // null, the box stays empty.
        cursosBox.removeAllItems();
        if (cursos != null){
            for (String curso: cursos){
                cursosBox.addItem(curso);
            }
        }
    }

    public void setCurso(){
        curso = null;
        String selected = (String) cursosBox.getSelectedItem();
        if (selected != null){
            // "2-A", for example, splits into nivel 2 and letra "A". A non-numeric first part
            // throws NumberFormatException, and a missing dash throws
            // ArrayIndexOutOfBoundsException.
            int nivel = Integer.valueOf(selected.split("-")[0]);
            String letra = selected.split("-")[1];
            curso = Search.buscarCurso(nivel,letra);
        }
    }

    public void fillProfesor(){
        // Unlike the student and apoderado lists, this one is flat: each string is shown as it is
        // and passed unchanged to Search.buscarProfesor.
        String[] profesores = Listas.listaProfesores(curso);
        profesorBox.removeAllItems();
        if (profesores != null){
            for (String profesor : profesores){
                profesorBox.addItem(profesor);
            }
        }
    }

    public void setProfesor(){
        profesor = null;
        // Clears the previous professor and name before the lookup, so a failed lookup leaves the
        // field blank.
        nombreField.setText("");
        String selected = (String) profesorBox.getSelectedItem();
        if (selected != null){
            profesor = Search.buscarProfesor(selected);
        }
        if (profesor != null ){
            nombreField.setText(profesor.getNombre());
        }
    }

    // Builds the form layout
    private void $$$setupUI$$$(){
        mainPanel = new JPanel();
        // A 3 by 3 grid: the labels fill row 0, the course box, professor box and name field fill
        // row 1, and the button spans all three columns in row 2.
        mainPanel.setLayout(new GridLayoutManager(3, 3, new Insets(10, 10, 10, 10), -1, -1, false, false));

        generarButton = new JButton();
        generarButton.setText("Generar");
        mainPanel.add(generarButton, new GridConstraints(2, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        profesorBox = new JComboBox<>();
        mainPanel.add(profesorBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        cursosBox = new JComboBox<>();
        mainPanel.add(cursosBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        nombreField = new JTextField();
        mainPanel.add(nombreField, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));

        JLabel cursoLabel = new JLabel();
        cursoLabel.setText("Curso");
        mainPanel.add(cursoLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel rutLabel = new JLabel();
        rutLabel.setText("Rut Profesor");
        mainPanel.add(rutLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        JLabel nombreLabel = new JLabel();
        nombreLabel.setText("Nombre Profesor");
        mainPanel.add(nombreLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$(){
        return mainPanel;
    }

}

/*
 * Shows a fixed window where the user picks one of seven report kinds and sees its description.
 * The button then does one of two things: it generates the report at once and shows a
 * confirmation, or it opens a second frame that asks for the report's parameters. $$$setupUI$$$
 * builds the widgets, init fills the descriptions and the combo model, and setListeners wires the
 * handlers, in that order. The description list, the combo entries and the switch cases all match
 * up by index. Closing the window opens MainScreen again and disposes this frame, so the
 * application does not exit.
 */
package com.solvivio.visual.rZone;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.solvivio.visual.MainScreen;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import logica.reportes.Reporte;
import logica.reportes.ReporteApoderado;
import logica.reportes.ReporteApoderadosMasEstudiantes;
import logica.reportes.ReporteReprobando;

public class RZone extends JFrame {
    private JComboBox<String> boxReportes;
    private JButton generarReporteButton;
    private JPanel mainPanel;
    private JTextPane textPane1;

    /**
     * Matches the combo entries by position: index i holds the text for entry i. A new report
     * needs a description here, a name in the combo model and a case in the switch, all at the
     * same index.
     */
    private ArrayList<String> descripciones;
    /**
     * Built once in init from the files/xslt folder. Of the shown cases, only case 6 uses it,
     * passing it to ReportePlanificacionesFrame.
     */
    private Reporte reporte;

    public RZone(){
        // Must run first, because it creates mainPanel, boxReportes and textPane1. setContentPane
        // and init would otherwise work on null fields.
        $$$setupUI$$$();
        setTitle("Zona de reportes");
        setContentPane(mainPanel);

        init();
        // The default close action is turned off so that the window listener alone handles
        // closing: it reopens MainScreen and then disposes this frame.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                new MainScreen();
                dispose();
            }
        });
        setResizable(false);
        // pack fixes the final size before setLocationRelativeTo(null) centres the window on
        // screen. Centring first would place the window by its unpacked size.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void init(){
        descripciones = new ArrayList<>();
        descripciones.add("Reporte destinado a un apoderado, muestra todas las notas, planificaciones y anotaciones de sus pupilos.");
        descripciones.add("Reporte que muestra a los profesores los promedios de notas de los estudiantes de sus asignaturas");
        descripciones.add("Reporte que muestra el porcentaje de asistencia y las notas los alumnos");
        descripciones.add("Reporte que muestra los estudiantes que se encuentran bajo un porcentaje indicado de asistencia");
        descripciones.add("Reporte que presenta los estudiantes que estan reprobando");
        descripciones.add("Reporte que muestra los apoderados con mas de un estudiante en el establecimiento");
        descripciones.add("Reporte con la planificacion de actividades de cada alumno de un apoderado");

        // DefaultComboBoxModel selects the first element of a non-empty array, so index 0 is
        // selected when the model is set. That is why description 0 is shown right away below.
        boxReportes.setModel(new DefaultComboBoxModel<>(new String[]{
                "Reporte general para Apoderado",
                "Reporte Profesor",
                "Reporte asistencia y notas",
                "Reporte baja asistencia",
                "Reporte estudiantes reprobando",
                "Reporte apoderados con mas de un pupilo",
                "Reporte planificacion de actividades"
        }));
        textPane1.setText(descripciones.get(0));

        reporte = new Reporte(new File("files/xslt"));

        setListeners();
    }

    private void setListeners(){
        // Reads the description at the same index as the new selection, so the two lists must stay
        // the same length and in the same order.
        boxReportes.addActionListener(a -> textPane1.setText(descripciones.get(boxReportes.getSelectedIndex())));
        generarReporteButton.addActionListener(a -> {
            // Cases 0, 4 and 5 write the report at once with fixed arguments. Cases 1, 2, 3 and 6
            // open a frame that collects a course, person or percentage first. An index outside 0
            // to 6 matches no case and does nothing.
            switch (boxReportes.getSelectedIndex()){
                case 0:
                    // This report is generated through a static call, while cases 4 and 5 create
                    // an instance and call generar on it.
                    ReporteApoderado.generar(new File("files/xslt"),true,true,true,true,true);
                    JOptionPane.showMessageDialog(this,"El reporte a sido generado");
                    break;
                case 1:
                    new ReporteProfesorFrame();
                    break;
                case 2:
                    new ReporteEstudianteFrame();
                    break;
                case 3:
                    new ReporteBajaAsistenciaFrame();
                    break;
                case 4:
                    ReporteReprobando rr = new ReporteReprobando();
                    rr.generar(new File("files/xslt"),true,true,true,true,true);
                    JOptionPane.showMessageDialog(this,"El reporte a sido generado");
                    break;
                case 5:
                    ReporteApoderadosMasEstudiantes rame = new ReporteApoderadosMasEstudiantes();
                    rame.generar(new File("files/xslt"),true,true,true,true,true);
                    JOptionPane.showMessageDialog(this,"El reporte a sido generado");
                    break;
                case 6:
                    new ReportePlanificacionesFrame(reporte);
                    break;
            }
        });
    }

    // Builds the form layout
    private void $$$setupUI$$$(){
        mainPanel = new JPanel();
        // A 3-row by 2-column grid with 10-pixel margins: the label and combo go in row 0, the
        // description spans both columns in row 1, and the button sits in row 2, column 1.
        mainPanel.setLayout(new GridLayoutManager(3, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));

        boxReportes = new JComboBox<>();
        mainPanel.add(boxReportes, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        generarReporteButton = new JButton();
        generarReporteButton.setText("Generar Reporte");
        mainPanel.add(generarReporteButton, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        textPane1 = new JTextPane();
        textPane1.setEditable(false);
        // Spans both columns and may grow in both directions, with a preferred size of 150 by 50.
        // Long descriptions wrap inside it.
        mainPanel.add(textPane1, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(150, 50), null));

        JLabel seleccionLabel = new JLabel();
        seleccionLabel.setText("Seleccione reporte a generar:");
        mainPanel.add(seleccionLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Returns the same panel that the constructor installs as the content pane.
     */
    public JComponent $$$getRootComponent$$$(){
        return mainPanel;
    }
}

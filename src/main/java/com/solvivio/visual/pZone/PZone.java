/*
 * A menu window with two image buttons that lead to the student and teacher analysis screens. Each
 * press opens the chosen screen and disposes this one, while closing the window goes back to
 * MainScreen instead.
 */
package com.solvivio.visual.pZone;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.solvivio.visual.MainScreen;
import com.solvivio.visual.pZone.estudiante.EstudianteAnalizar;
import com.solvivio.visual.pZone.profesor.ProfesorAnalizar;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PZone extends JFrame{

    private JButton analizarEstudiantes;
    private JButton analizarProfesores;
    private JPanel mainPanel;

    public PZone(){
        $$$setupUI$$$();
        setTitle("Zona Personas");
        setContentPane(mainPanel);
        // The default close is disabled so the listener below controls what closing does.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                new MainScreen();
                dispose();
            }
        });
        setResizable(false);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        listeners();
    }

    //Toda accion de los botones
    private void listeners(){
        //Sale al apartado de Analizar Estudiantes
        analizarEstudiantes.addActionListener(action -> {
            new EstudianteAnalizar();
            dispose();
        });
        //Sale al apartado de Analizar Profesores
        analizarProfesores.addActionListener(action -> {
            new ProfesorAnalizar();
            dispose();
        });
    }


    //Añade los sprites de los botones
    private void createUIComponents() {
        // The images are read from file paths relative to the working directory; a missing file
        // gives an empty icon rather than an exception.
        this.analizarEstudiantes = new JButton(new ImageIcon("resources/a-es.png"));
        this.analizarProfesores = new JButton(new ImageIcon("resources/a-pr.png"));
    }

    // Builds the form layout: two image buttons side by side
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        // One row by two columns with no insets and no gaps, so the two buttons sit edge to edge.
        mainPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, 0, false, false));
        // A zero margin and empty text leave only the image, and the minimum, preferred and
        // maximum sizes are all 200 by 200, so each button stays a fixed square.
        analizarEstudiantes.setMargin(new Insets(0, 0, 0, 0));
        analizarEstudiantes.setText("");
        mainPanel.add(analizarEstudiantes,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, 200), new Dimension(200, 200),
                new Dimension(200, 200)));
        analizarProfesores.setMargin(new Insets(0, 0, 0, 0));
        analizarProfesores.setText("");
        mainPanel.add(analizarProfesores,
                new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, 200), new Dimension(200, 200),
                new Dimension(200, 200)));
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}

/*
 * Shows the course area: a fixed-size frame with two image buttons that open either the course
 * analysis or the subject analysis screen and then dispose this one. Unlike the start window,
 * closing it does not exit the program; the close handler rebuilds MainScreen instead, so the user
 * always returns to the start. The layout is built first, the frame is shown, and only then are
 * the button listeners attached.
 */
package com.solvivio.visual.cZone;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.solvivio.visual.MainScreen;
import com.solvivio.visual.cZone.asignatura.AnalizarAsignaturas;
import com.solvivio.visual.cZone.curso.AnalizarCursos;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class CZone extends JFrame{

    private JButton analizarCursos;
    private JButton analizarAsignaturas;
    private JPanel mainPanel;

    public CZone(){
        $$$setupUI$$$();
        setTitle("Zona Cursos");
        setContentPane(mainPanel);
        // DO_NOTHING_ON_CLOSE hands the close entirely to the windowClosing handler below. With
        // dispose or exit, the window would go away without rebuilding the start screen.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // MainScreen is created before this frame is disposed, so one window stays
                // displayable throughout.
                new MainScreen();
                dispose();
            }
        });
        setResizable(false);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        // Only needs the buttons made by $$$setupUI$$$, so it can run anywhere after that call;
        // here the buttons respond only once this call returns.
        listeners();
    }

    //Toda accion de los botones
    private void listeners(){
        //Sale al apartado de Analizar Cursos
        analizarCursos.addActionListener(action -> {
            new AnalizarCursos();
            dispose();
        });
        //Sale al apartado de Analizar Asignaturas
        analizarAsignaturas.addActionListener(action -> {
            new AnalizarAsignaturas();
            dispose();
        });
    }


    //Añade los sprites de los botones
    private void createUIComponents() {
        this.analizarAsignaturas = new JButton(new ImageIcon("resources/a-as.png"));
        this.analizarCursos = new JButton(new ImageIcon("resources/a-cu.png"));

    }

    // Builds the form layout: two image buttons side by side
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, 0, false, false));
        analizarCursos.setMargin(new Insets(0, 0, 0, 0));
        analizarCursos.setText("");
        // Each cell is fixed at 200x200 with no gaps, giving a panel of about 400x200. Courses sit
        // in column 0 and subjects in column 1.
        mainPanel.add(analizarCursos,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, 200), new Dimension(200, 200),
                new Dimension(200, 200)));
        analizarAsignaturas.setMargin(new Insets(0, 0, 0, 0));
        analizarAsignaturas.setText("");
        mainPanel.add(analizarAsignaturas,
                new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, 200), new Dimension(200, 200),
                new Dimension(200, 200)));
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}

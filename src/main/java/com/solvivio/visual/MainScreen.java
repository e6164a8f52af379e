/*
 * Opens the application's start window: a fixed-size frame holding three image buttons side by
 * side. Each button opens another screen and closes this one. The constructor builds the panel
 * first and only then attaches the button handlers, because the handlers need the buttons to
 * exist. main starts everything on the Swing event thread, and closing this window ends the
 * program.
 */
package com.solvivio.visual;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.solvivio.visual.cZone.CZone;
import com.solvivio.visual.pZone.PZone;
import com.solvivio.visual.rZone.RZone;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MainScreen extends JFrame{

    private JPanel mainPanel;
    private JButton zonaPersonas;
    private JButton zonaCursos;
    private JButton zonaReportes;


    public MainScreen(){
        // Must come first: it creates the buttons and mainPanel, which every following call uses;
        // listeners() would hit null buttons if it ran earlier.
        $$$setupUI$$$();
        setTitle("Colegio (2.1v)");
        mainPanel.setBackground(Color.WHITE);
        setContentPane(mainPanel);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        listeners();
        setResizable(false);
        // pack sizes the frame from the fixed 200x400 button cells, about 600x400 in all with no
        // gaps or insets. It must run before setLocationRelativeTo so that centring uses the final
        // size.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public static void main(String[] args){
        javax.swing.SwingUtilities.invokeLater(MainScreen::new);
    }
    private void createUIComponents() {
        // These icon paths resolve against the working directory, not the classpath, so the
        // program has to be started from the folder that holds resources.
        this.zonaCursos = new JButton(new ImageIcon("resources/z-cu.png"));
        this.zonaPersonas = new JButton(new ImageIcon("resources/z-pe.png"));
        this.zonaReportes = new JButton(new ImageIcon("resources/z-re.png"));
    }

    private void listeners(){
        this.zonaCursos.addActionListener(action ->{
            // The next screen is built and shown before this frame is disposed, so a displayable
            // window always remains and AWT does not shut the program down between screens.
            new CZone();
            dispose();
        });

        zonaPersonas.addActionListener(action ->{
            new PZone();
            dispose();
        });

        zonaReportes.addActionListener(action ->{
            new RZone();
            dispose();
        });
    }

    // Builds the form layout: three image buttons in a single row
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), 0, 0, false, false));
        // Zero margin and empty text leave only the icon filling each button. The columns run
        // Personas (0), Cursos (1), Reportes (2), whatever the order of these add calls.
        zonaCursos.setMargin(new Insets(0, 0, 0, 0));
        zonaCursos.setText("");
        mainPanel.add(zonaCursos,
                new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, 400), new Dimension(200, 400),
                new Dimension(200, 400)));
        zonaReportes.setMargin(new Insets(0, 0, 0, 0));
        zonaReportes.setText("");
        mainPanel.add(zonaReportes,
                new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, 400), new Dimension(200, 400),
                new Dimension(200, 400)));
        zonaPersonas.setMargin(new Insets(0, 0, 0, 0));
        zonaPersonas.setText("");
        mainPanel.add(zonaPersonas,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, 400), new Dimension(200, 400),
                new Dimension(200, 400)));
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}

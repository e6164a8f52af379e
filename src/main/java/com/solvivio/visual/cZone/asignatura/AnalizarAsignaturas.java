/*
 * Swing window where the user picks a course, browses its subjects and each subject's planned
 * activities, and starts create, modify and delete actions for both. Selection cascades: the
 * course combo resolves a Curso and refills the subject table. The selected subject row resolves
 * an Asignatura and refills the activity table, whose selected row resolves an Actividad. The
 * fields curso, asignatura and actividad hold that current selection for every listener, and each
 * is reset to null before it is looked up again. Child forms receive this window as a parameter,
 * and AsignaturaModificar calls fillAsignaturas on it after saving. Closing the window or pressing
 * Salir opens CZone and disposes this frame.
 */
package com.solvivio.visual.cZone.asignatura;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.solvivio.visual.cZone.CZone;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import logica.ExNihilo;
import logica.Listas;
import logica.Search;

import orm.Actividad;
import orm.Asignatura;
import orm.Curso;

public class AnalizarAsignaturas extends JFrame {
    private JTable asignaturasTable;
    private JPanel mainPanel;
    private JTable planificacionTable;
    private JComboBox<String> cursoBox;
    private JButton modificarAsignaturaButton;
    private JButton eliminarAsignaturaButton;
    private JButton crearAsignaturaButton;
    private JButton salirButton;
    private JButton crearActividadButton;
    private JButton modificarActividadButton;
    private JButton eliminarActividadButton;
    private JLabel errorAsignatura;
    private JLabel errorActividad;

    /**
     * Current selection shared by the listeners; null means nothing is selected at that level, and
     * the buttons check for null to decide whether to act or show an error label.
     */
    private Curso curso;
    private Asignatura asignatura;
    private Actividad actividad;

    /**
     * The UI is built first so that every component exists before init attaches listeners and
     * fills data, and pack runs after init so the size accounts for the loaded rows.
     */
    public AnalizarAsignaturas() {
        $$$setupUI$$$();
        setTitle("Analizar Asignatura");
        setContentPane(mainPanel);
        // Closing is handled by the listener below instead of by Swing, so the window X behaves
        // the same as the Salir button: open CZone, then dispose.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                new CZone();
                dispose();
            }
        });
        setResizable(false);

        init();

        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Listeners are attached before the combo is filled. setCurso and fillAsignaturas are then
     * called directly, so the subject table shows the first course when the window opens, whatever
     * events the combo fired while filling.
     */
    public void init() {
        setListeners();
        fillCursos();
        setCurso();
        fillAsignaturas();
    }

    public void setListeners() {
        // Order matters: the subject must be resolved before its activities are listed, and
        // setActividad reads this.asignatura and the freshly filled activity table.
        asignaturasTable.getSelectionModel().addListSelectionListener(evento -> {
            errorAsignatura.setVisible(false);
            errorActividad.setVisible(false);
            setAsignatura();
            fillPlanificacion();
            setActividad();
        });

        // A course change refreshes the whole chain in dependency order: course, subject list,
        // subject, activity list, activity.
        cursoBox.addActionListener(evento -> {
            errorAsignatura.setVisible(false);
            errorActividad.setVisible(false);
            setCurso();
            fillAsignaturas();
            setAsignatura();
            fillPlanificacion();
            setActividad();
        });

        // Only the activity is re-resolved here, because the subject and its activity list are
        // unchanged.
        planificacionTable.getSelectionModel().addListSelectionListener(evento -> {
            errorAsignatura.setVisible(false);
            errorActividad.setVisible(false);
            setActividad();
        });

        salirButton.addActionListener(evento -> {
            new CZone();
            dispose();
        });

        // Deletion needs a selected subject and a YES answer; any other dialog result, including
        // closing the dialog, does nothing.
        eliminarAsignaturaButton.addActionListener(evento -> {
            errorAsignatura.setVisible(false);
            errorActividad.setVisible(false);
            if (this.asignatura != null) {
                int selected = JOptionPane.showConfirmDialog(
                        this,
                        "¿Esta seguro?",
                        "Confirmar",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.INFORMATION_MESSAGE);
                if (selected == JOptionPane.YES_OPTION) {
                    ExNihilo.eliminarAsignatura(this.asignatura);
                    // The table is rebuilt from the data source, so the deleted subject disappears
                    // from the list.
                    fillAsignaturas();
                }
            } else {
                errorAsignatura.setVisible(true);
            }
        });

        eliminarActividadButton.addActionListener(evento -> {
            errorAsignatura.setVisible(false);
            errorActividad.setVisible(false);
            if (this.actividad != null) {
                int selected = JOptionPane.showConfirmDialog(
                        this,
                        "¿Esta seguro?",
                        "Confirmar",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.INFORMATION_MESSAGE);
                if (selected == JOptionPane.YES_OPTION) {
                    // The activity list is rebuilt for the still-selected subject; this.actividad
                    // is left unchanged until the next selection event.
                    ExNihilo.eliminarActividad(this.actividad);
                    fillPlanificacion();
                }
            } else {
                errorActividad.setVisible(true);
            }
        });

        crearActividadButton.addActionListener(evento -> {
            errorAsignatura.setVisible(false);
            errorActividad.setVisible(false);
            if (this.asignatura != null) {
                // A new activity is always attached to the selected subject, so creating one is
                // refused when no subject is selected.
                new ActividadCrear(this.asignatura, this);
            } else {
                errorAsignatura.setVisible(true);
            }
        });

        crearAsignaturaButton.addActionListener(evento -> {
            errorAsignatura.setVisible(false);
            errorActividad.setVisible(false);
            // Creating a subject needs no selection; the new form gets this window so it can
            // refresh the list.
            new CrearAsignatura(this);
        });

        modificarActividadButton.addActionListener(evento -> {
            errorAsignatura.setVisible(false);
            errorActividad.setVisible(false);
            if (this.actividad != null) {
                new ActividadModificar(this.actividad, this);
            } else {
                errorActividad.setVisible(true);
            }
        });

        modificarAsignaturaButton.addActionListener(evento -> {
            errorAsignatura.setVisible(false);
            errorActividad.setVisible(false);
            if (this.asignatura != null) {
                new AsignaturaModificar(this, this.asignatura);
            } else {
                errorAsignatura.setVisible(true);
            }
        });
    }

    /**
     * Replaces the combo contents with the course strings from Listas; a null result leaves the
     * combo empty, and later setCurso leaves curso null.
     */
    public void fillCursos() {
        String[] cursos = Listas.listaCursos();
        cursoBox.removeAllItems();
        if (cursos != null) {
            for (String curso: cursos) {
                cursoBox.addItem(curso);
            }
        }
    }

    /**
     * Turns the selected "nivel-letra" string into a Curso. For example, "3-B" splits into nivel 3
     * and letra "B" for the lookup. With no selection, curso stays null.
     */
    public void setCurso() {
        this.curso = null;
        if (cursoBox.getSelectedItem() != null) {
            // The text before the first dash must be an integer and a second part must exist;
            // Integer.valueOf and the index access depend on that format.
            String[] selected = ((String) cursoBox.getSelectedItem()).split("-");
            int nivel = Integer.valueOf(selected[0]);
            String letra = selected[1];
            this.curso = Search.buscarCurso(nivel, letra);
        }
    }

    public void fillAsignaturas() {
        // Rows come from Listas for the current course, possibly null; each row supplies the
        // Nombre and Profesor columns.
        String[][] asignaturas = Listas.listaAsignaturasProfesor(this.curso);
        DefaultTableModel model = (DefaultTableModel) asignaturasTable.getModel();
        // The table is cleared first so that rows from the previous course or an earlier refresh
        // never remain.
        model.setRowCount(0);
        if (asignaturas != null) {
            for (String[] asignatura: asignaturas) {
                model.addRow(asignatura);
            }
        }
    }

    /**
     * The subject is looked up by the name in column 0 of the selected row together with the
     * current course, so the same name in another course resolves to a different subject.
     */
    private void setAsignatura() {
        this.asignatura = null;
        if (asignaturasTable.getSelectedRow() >= 0) {
            this.asignatura = Search.buscarAsignatura((String) asignaturasTable.getValueAt(asignaturasTable.getSelectedRow(), 0), this.curso);
        }
    }

    /**
     * Lists the activities of this.asignatura into the Fecha and Actividad columns after clearing
     * the old rows. It is called with a null subject when nothing is selected, and the result then
     * depends on what Listas returns for null.
     */
    public void fillPlanificacion() {
        String[][] actividades = Listas.listaActividades(this.asignatura);
        DefaultTableModel model = (DefaultTableModel) planificacionTable.getModel();
        model.setRowCount(0);
        if (actividades != null) {
            for (String[] actividad: actividades) {
                model.addRow(actividad);
            }
        }
    }

    /**
     * An activity is identified by its subject, its date and its type, read from columns 0 and 1
     * of the selected row.
     */
    private void setActividad() {
        this.actividad = null;
        if (planificacionTable.getSelectedRow() >= 0) {
            // The Fecha column text must match day/month/four-digit-year; otherwise parse throws
            // and the catch below runs.
            String formato = "dd/MM/yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formato);
            Date fecha;
            String tipo;
            try {
                fecha = simpleDateFormat.parse((String) planificacionTable.getValueAt(planificacionTable.getSelectedRow(), 0));
                tipo = (String) planificacionTable.getValueAt(planificacionTable.getSelectedRow(), 1);
                this.actividad = Search.buscarActividad(this.asignatura, fecha, tipo);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both tables use models whose cells are never editable and allow only single selection, so
     * getSelectedRow points to exactly one row used for the lookups.
     */
    private void createUIComponents() {
        asignaturasTable = new JTable(new DefaultTableModel(new String[]{"Nombre","Profesor"},0){
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        asignaturasTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        planificacionTable = new JTable(new DefaultTableModel(new String[]{"Fecha","Actividad"},0){
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        planificacionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    // Builds the form layout
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        // The grid has 9 rows and 5 columns. Column 0 holds the subject buttons, columns 1 and 2
        // the subject table, column 3 the activity table and column 4 the activity buttons. Row 0
        // has the course selector, rows 6 and 7 the error labels and row 8 Salir.
        mainPanel.setLayout(new GridLayoutManager(9, 5, new Insets(20, 20, 20, 20), -1, -1, false, false));

        JScrollPane asignaturasPane = new JScrollPane();
        // The subject table spans rows 1 to 5 and two columns, with a 200 by 200 preferred size,
        // and grows with the window.
        mainPanel.add(asignaturasPane, new GridConstraints(1, 1, 5, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(200, 200), null));
        asignaturasPane.setBorder(BorderFactory.createTitledBorder(null, "Asignaturas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        asignaturasPane.setViewportView(asignaturasTable);

        JScrollPane planificacionPane = new JScrollPane();
        mainPanel.add(planificacionPane, new GridConstraints(1, 3, 5, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(200, 200), null));
        planificacionPane.setBorder(BorderFactory.createTitledBorder(null, "Planificacion", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        planificacionPane.setViewportView(planificacionTable);

        JLabel cursoLabel = new JLabel();
        cursoLabel.setText("Curso:");
        mainPanel.add(cursoLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        modificarAsignaturaButton = new JButton();
        modificarAsignaturaButton.setText("Modificar asignatura");
        mainPanel.add(modificarAsignaturaButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        crearAsignaturaButton = new JButton();
        crearAsignaturaButton.setText(" Crear asignatura");
        mainPanel.add(crearAsignaturaButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        cursoBox = new JComboBox<>();
        mainPanel.add(cursoBox, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        salirButton = new JButton();
        salirButton.setText("Salir");
        // Salir spans all five columns of the last row so that it sits centred under both tables.
        mainPanel.add(salirButton, new GridConstraints(8, 0, 1, 5, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        eliminarAsignaturaButton = new JButton();
        eliminarAsignaturaButton.setText("Eliminar asignatura");
        mainPanel.add(eliminarAsignaturaButton, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        crearActividadButton = new JButton();
        crearActividadButton.setText(" Crear actividad");
        mainPanel.add(crearActividadButton, new GridConstraints(2, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        modificarActividadButton = new JButton();
        modificarActividadButton.setText("Modificar actividad");
        mainPanel.add(modificarActividadButton, new GridConstraints(3, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        eliminarActividadButton = new JButton();
        eliminarActividadButton.setText("Eliminar actividad");
        mainPanel.add(eliminarActividadButton, new GridConstraints(4, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        // The spacers in row 5 of both button columns absorb spare height and keep the buttons
        // packed at the top.
        mainPanel.add(new Spacer(), new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        mainPanel.add(new Spacer(), new GridConstraints(5, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));

        errorAsignatura = new JLabel();
        errorAsignatura.setEnabled(true);
        errorAsignatura.setForeground(new Color(-65536));
        errorAsignatura.setText("*Debe seleccionar una asignatura*");
        errorAsignatura.setVisible(false);
        // The error labels start hidden and span the full width. Every listener hides both labels
        // before deciding whether to show one.
        mainPanel.add(errorAsignatura, new GridConstraints(6, 0, 1, 5, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        errorActividad = new JLabel();
        errorActividad.setEnabled(true);
        errorActividad.setForeground(new Color(-65536));
        errorActividad.setText("*Debe seleccionar una actividad*");
        errorActividad.setVisible(false);
        mainPanel.add(errorActividad, new GridConstraints(7, 0, 1, 5, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Returns the panel built by $$$setupUI$$$, the same one used as the content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}

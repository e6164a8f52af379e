/*
 * Entry point that generates the reports and lets a PersistentException leave main.
 */
package src.main;

import unnamed.PersistentException;
import unnamed.Reporte;

class App {

    public static void main(String[] args) throws PersistentException{
        // genera los reportes
        Reporte.generarReportes();
    }
}

/*
 * Calls Reporte.reporteReprobado, then disposes the ColegioPersistentManager instance. A
 * PersistentException from either propagates out of main.
 */
package main;

import logica.reportes.Reporte;

import org.orm.PersistentException;

import orm.ColegioPersistentManager;

public class App {

    public static void main(String[] args) throws PersistentException {
        Reporte.reporteReprobado();
        ColegioPersistentManager.instance().disposePersistentManager();
    }
}

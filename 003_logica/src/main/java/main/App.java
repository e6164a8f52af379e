package main;

import logica.reportes.Reporte;

import org.orm.PersistentException;

class App {

    public static void main(String[] args) throws PersistentException {
        Reporte.reporteReprobado();
    }
}

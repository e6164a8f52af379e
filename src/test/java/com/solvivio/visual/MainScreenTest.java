/*
 * Checks, for each of the main screen's three zone buttons in turn, that the button hides the main
 * screen and opens its matching hub window. It then simulates the hub's window-close event and
 * expects a visible main screen again.
 */
package com.solvivio.visual;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.WindowEvent;

import org.junit.After;
import org.junit.Test;

import com.solvivio.visual.cZone.CZone;
import com.solvivio.visual.pZone.PZone;
import com.solvivio.visual.rZone.RZone;

public class MainScreenTest {

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
    }

    // Each zone button opens its hub in place of the main screen; closing the hub brings the main screen back
    @Test
    public void cadaZonaSeAbreYVuelve() throws Exception {
        String[] botones = {"zonaPersonas", "zonaCursos", "zonaReportes"};
        Class<?>[] zonas = {PZone.class, CZone.class, RZone.class};
        for (int i = 0; i < botones.length; i++) {
            // A fresh main screen on each pass, and cerrarTodo at the end of each pass, keep
            // ventana from finding a window left from the previous button.
            MainScreen main = edt(MainScreen::new);
            click(main, botones[i]);
            Window zona = ventana(zonas[i].asSubclass(Window.class));
            assertNotNull(zonas[i].getSimpleName(), zona);
            assertFalse(main.isVisible());
            edt(() -> zona.dispatchEvent(new WindowEvent(zona, WindowEvent.WINDOW_CLOSING)));
            assertFalse(zona.isVisible());
            assertNotNull(ventana(MainScreen.class));
            cerrarTodo();
        }
    }
}

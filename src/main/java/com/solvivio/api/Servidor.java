package com.solvivio.api;

import javax.xml.ws.Endpoint;

/**
 * Publishes the three services under the address given as argument (by default
 * http://localhost:8080/): ExNihiloService, SearchService and ReportesService.
 * 
 */
public class Servidor
{
	public static void main(String[] args)
	{
		String direccion = args.length > 0 ? args[0] : "http://localhost:8080/";
		Endpoint.publish(direccion + "ExNihiloService", new ExNihiloService());
		Endpoint.publish(direccion + "SearchService", new SearchService());
		Endpoint.publish(direccion + "ReportesService", new ReportesService());
		System.out.println("Servicios publicados en " + direccion);
	}
}

/*
 * Static helpers with no shared state: RUT check-digit validation and generation, random test
 * names and dates, conversion of raw scores to a 1.0–7.0 grade, grade averaging, and reading a
 * file into one string. validarRut and getRandomRut repeat the same modulus-11 weighting, so a
 * change to one must be made in the other.
 */
package logica;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.commons.lang3.RandomUtils;

public class Utilities {
	/**
	 * Walks the digits right to left with weights 2 to 7, cycling back to 2, and takes 11 minus
	 * the sum mod 11; a result of 10 matches k or K, and 11 matches 0. Example: 12345678 gives
	 * 16+21+24+25+24+21+4+3 = 138, and 138 mod 11 = 6, so the digit is 5. A non-digit character in
	 * vrut makes parseInt throw.
	 */
	public static boolean validarRut(String vrut, String vverificador) {
		String rut = vrut.trim();
		String posibleVerificador = vverificador.trim();

		int cantidad = rut.length();
		int factor = 2;
		int suma = 0;
		for (int i = cantidad; i > 0; i--) {
			if (factor > 7) {
				factor = 2;
			}
			suma += Integer.parseInt(rut.substring(i - 1, i)) * factor;
			factor++;
		}
		String verificador = String.valueOf(11 - (suma % 11));
		return verificador.equals(posibleVerificador)
				|| verificador.equals("10") && posibleVerificador.toLowerCase().equals("k")
				|| verificador.equals("11") && posibleVerificador.equals("0");
	}

	public static String getRandomRut() {
		// The body falls between 10000000 and 21000000 inclusive, and the check digit is appended
		// with no separator, mapping 11 to 0 and 10 to K as validarRut expects.
		int randomNum = new Random().nextInt((21000000 - 10000000) + 1) + 10000000;

		String rut = String.valueOf(randomNum);
		int cantidad = rut.length();
		int factor = 2;
		int suma = 0;
		for (int i = cantidad; i > 0; i--) {
			if (factor > 7) {
				factor = 2;
			}
			suma += Integer.parseInt(rut.substring(i - 1, i)) * factor;
			factor++;
		}
		String verificador = String.valueOf(11 - (suma % 11));
		if (verificador.equals("11")) {
			verificador = "0";
		} else if (verificador.equals("10")) {
			verificador = "K";
		}
		return rut + verificador;
	}

	public static String getRandomName() {
		ArrayList<String> firstNames = new ArrayList<>();

		try (BufferedReader br = new BufferedReader(new FileReader("files/nombre.txt"))) {
			// This first readLine is discarded, so candidates start at each file's second line.
			String line = br.readLine();

			while (line != null) {
				line = br.readLine();
				if (line != null) {
					firstNames.add(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		ArrayList<String> lastNames = new ArrayList<>();

		try (BufferedReader br = new BufferedReader(new FileReader("files/apellidos.txt"))) {
			String line = br.readLine();

			while (line != null) {
				line = br.readLine();
				if (line != null) {
					lastNames.add(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// nextInt needs a non-empty range, so each file needs at least two lines.
		int fnRandom = ThreadLocalRandom.current().nextInt(0, firstNames.size());
		int lnRandom = ThreadLocalRandom.current().nextInt(0, lastNames.size());

		return firstNames.get(fnRandom) + " " + lastNames.get(lnRandom);
	}

	public static double calcularNota(double puntajeTotal, double puntajeObtenido) {
		// Maps the score fraction linearly onto 1.0..7.0 and truncates to one decimal: 47 of 60
		// gives 6*0.7833+1 = 5.7. A zero puntajeTotal yields NaN or Infinity rather than an
		// exception.
		return (Math.floor(((6.0 * (puntajeObtenido / puntajeTotal)) + 1.0) * 10)) / 10;
	}

	public static double calcularPromedio(double[] notas) {
		double sum = 0;
		for (double nota : notas) {
			sum += nota;
		}
		// Truncates rather than rounds, so a mean of 5.67 becomes 5.6; an empty array gives NaN.
		return (Math.floor((sum / notas.length) * 10)) / 10;
	}

	public static Date getRandomDate() {
		GregorianCalendar gc = new GregorianCalendar();
		int year = 2017;
		gc.set(gc.YEAR, year);
		// RandomUtils excludes the upper bound, so the day is 1 to 364 of 2017. The time of day
		// stays that of the calendar's creation.
		int dayOfYear = RandomUtils.nextInt(1, gc.getActualMaximum(gc.DAY_OF_YEAR));
		gc.set(gc.DAY_OF_YEAR, dayOfYear);
		return gc.getTime();
	}
	
	public static String readFile(String filePath) {
		StringBuilder builder = new StringBuilder();
		
		try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
			String line;

			// Lines are joined without separators, and after an IOException the text read so far
			// is returned.
			while ((line = br.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return builder.toString();
	}
}

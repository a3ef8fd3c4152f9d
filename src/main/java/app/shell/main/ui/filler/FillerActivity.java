/*
 * Declares an Activity whose only lifecycle work is inflating one layout in onCreate. Every other
 * method stands alone: none shares fields with another or depends on call order. They come in five
 * repeated shapes: print a fixed line to standard output, return a fresh Date, throw a
 * RuntimeException wrapping a checked Exception, compare successive clock reads and print which
 * way time moved, or run an empty ten-step loop. Numbered copies of each shape behave identically,
 * so a change to one shape has to be repeated in every copy.
 */
package app.shell.main.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

import app.shell.main.R;

public class FillerActivity extends Activity{

	/**
	 * The args parameter is never read, and each call writes the same line followed by the
	 * platform line separator. printHello2 through printHello9 below are exact copies.
	 */
	public static void printHello1(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Each call allocates a new Date holding the current wall-clock time in milliseconds, so two
	 * calls return distinct objects that may hold different instants. The other getCurrentDate
	 * methods behave the same way.
	 */
	public Date getCurrentDate1() {
		return new Date();
	}

	/**
	 * This never returns normally. The checked Exception is thrown and caught at once, then
	 * rethrown as the cause of an unchecked RuntimeException, which is why no throws clause is
	 * needed. Callers see getCause().getMessage() equal to "Failed".
	 */
	public void throwWrappedException1() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void printHello2(String[] args) {
		System.out.println("Hello");
	}

	public static void printHello3(String[] args) {
		System.out.println("Hello");
	}

	public static void printHello4(String[] args) {
		System.out.println("Hello");
	}

	public static void printHello5(String[] args) {
		System.out.println("Hello");
	}

	public static void printHello6(String[] args) {
		System.out.println("Hello");
	}

	public static void printHello7(String[] args) {
		System.out.println("Hello");
	}

	public static void printHello8(String[] args) {
		System.out.println("Hello");
	}

	public static void printHello9(String[] args) {
		System.out.println("Hello");
	}

	public Date getCurrentDate2() {
		return new Date();
	}

	public Date getCurrentDate3() {
		return new Date();
	}

	public void throwWrappedException2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void throwWrappedException3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void throwWrappedException4() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void throwWrappedException5() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void throwWrappedException6() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Date getCurrentDate4() {
		return new Date();
	}

	/**
	 * The clock is read once here and again inside each condition, so the two comparisons see
	 * different reads. For example, with oldTime 1000, a second read of 1000 skips the first
	 * branch, but if the third read returns 1001 the method prints the forward message rather than
	 * the stood-still one.
	 */
	public void checkTimeDirection1() {
		long oldTime = System.currentTimeMillis();
		
		// This branch can be reached because currentTimeMillis follows the wall clock, which can
		// be set backwards. The later copies of this method share the same behaviour.
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeDirection2() {
		long oldTime = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedException7() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Date getCurrentDate5() {
		return new Date();
	}

	public Date getCurrentDate6() {
		return new Date();
	}

	public Date getCurrentDate7() {
		return new Date();
	}

	public Date getCurrentDate8() {
		return new Date();
	}

	/**
	 * super.onCreate must run before anything else, as the Activity base class requires. After
	 * that, the layout resource becomes this screen's content view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout id is resolved through this app's generated R class, so renaming the layout
		// file means updating this reference.
		setContentView(R.layout.ic_kwxx_mlyxh_lmw_ui_aslfih7_activity_ajumyb1);
	}

	public Date getCurrentDate9() {
		return new Date();
	}

	public Date getCurrentDate10() {
		return new Date();
	}

	public void checkTimeDirection3() {
		long oldTime = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedException8() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void checkTimeDirection4() {
		long oldTime = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedException9() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Date getCurrentDate11() {
		return new Date();
	}

	public void checkTimeDirection5() {
		long oldTime = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeDirection6() {
		long oldTime = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeDirection7() {
		long oldTime = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeDirection8() {
		long oldTime = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeDirection9() {
		long oldTime = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkTimeDirection10() {
		long oldTime = System.currentTimeMillis();
		
		if (System.currentTimeMillis() < oldTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == oldTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwWrappedException10() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void throwWrappedException11() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The semicolon after the for header makes the loop body empty, so i counts from 0 up to 10
	 * and the method returns with no observable effect. idleLoop2 through idleLoop7 are identical.
	 */
	public void idleLoop1() {
		for (int i = 0; i < 10; i++); // do nothing
	}

	public void idleLoop2() {
		for (int i = 0; i < 10; i++); // do nothing
	}

	public void idleLoop3() {
		for (int i = 0; i < 10; i++); // do nothing
	}

	public void idleLoop4() {
		for (int i = 0; i < 10; i++); // do nothing
	}

	public void idleLoop5() {
		for (int i = 0; i < 10; i++); // do nothing
	}

	public void idleLoop6() {
		for (int i = 0; i < 10; i++); // do nothing
	}

	public void idleLoop7() {
		for (int i = 0; i < 10; i++); // do nothing
	}
}

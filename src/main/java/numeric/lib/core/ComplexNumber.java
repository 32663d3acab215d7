/*
 * Contract for complex arithmetic: each operation takes a double or another ComplexNumber and
 * returns a ComplexNumber, alongside tests, part accessors and derived values such as argument and
 * normSquared.
 */
package numeric.lib.core;

/**
 * A complex number with its arithmetic. The results are complex numbers of the implementing
 * class.
 */
public interface ComplexNumber {
	ComplexNumber add(double real);

	ComplexNumber add(ComplexNumber z);

	ComplexNumber subtract(double real);

	ComplexNumber subtract(ComplexNumber z);

	ComplexNumber multiply(double real);

	ComplexNumber multiply(ComplexNumber z);

	ComplexNumber divide(double real);

	ComplexNumber divide(ComplexNumber z);

	/** @return the reciprocal. */
	ComplexNumber inverse();

	/** @return the absolute value as a complex number with zero imaginary part. */
	ComplexNumber magnitude();

	boolean isComplex();

	boolean isReal();

	boolean isZero();

	boolean isOne();

	double getReal();

	double getImaginary();

	/** @return the angle from the positive real axis, in -pi..pi. */
	double argument();

	/** @return the square of the absolute value. */
	double normSquared();

	/** @return the real part of a number that is real. */
	double toReal();

	/**
	 * Takes Object and is not Comparable's method, so each implementation decides how to treat
	 * other kinds of argument.
	 */
	int compareTo(Object o);
}

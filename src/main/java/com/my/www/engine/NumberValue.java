/*
 * Wraps a Complex value with a sign that comes either straight from a constructor argument or from
 * the value's errorCode. The static digit limits are shared by every instance and change only
 * through setBase.
 */
package com.my.www.engine;

public class NumberValue {
    public static int maxDigits = 10;
    public static int base = 10;
    public static int maxMantissaDigits = 15;

    public Complex value = new Complex(0.0);
    private int sign;

    /**
     * The value here is NaN in both parts.
     */
    public NumberValue(int sign){
        this.value = new Complex(Double.NaN, Double.NaN);
        this.sign = sign;
    }
    public NumberValue(Complex value) {
        this.value = value;
        this.sign = value.errorCode;
    }

    public static void setBase(int base) {
        NumberValue.base = base;
        // These are the digits of the base that fit in 35 and 52 bits; for base 10, floor(10.54)
        // gives 10 and floor(15.65) gives 15, matching the defaults.
        maxDigits = (int) Math.floor(Math.log(2) * 35 / Math.log(base));
        maxMantissaDigits = (int) Math.floor(Math.log(2) * 52 / Math.log(base));
    }

    public NumberValue setValue(Complex value) {
        this.value = value;
        return this;
    }
    public NumberValue setText(String text) {
        value.setText(text);
        return this;
    }

    public boolean isPositive() {
        return sign > 0;
    }
    public int getSign(){
        return sign;
    }
    public NumberValue setLabel(String fmt) {
        return this;
    }
}

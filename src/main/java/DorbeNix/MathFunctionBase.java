package DorbeNix;

/** Base of the String[] functions that compute one number, such as ASCII, COS and ATAN. */
public abstract class MathFunctionBase implements StringFunction {
}

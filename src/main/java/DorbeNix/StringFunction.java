package DorbeNix;

/** A SQL function over text arguments that gives a text. */
public interface StringFunction {
  String evaluate(String[] args) throws ServiceException;
}

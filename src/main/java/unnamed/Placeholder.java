/*
 * Declares an empty public class that holds no fields, constructors or methods.
 */
package unnamed;

public class Placeholder {

}

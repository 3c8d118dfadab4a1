/*
 * An empty class; LoginActivity holds its presenter as this type.
 */
package panel;

public class LoginHolder {
}

package device;

/**
 * Marks a class that shows UI on behalf of an activity it is given (prompts and guide screens).
 */
public interface ContextProvider {
}

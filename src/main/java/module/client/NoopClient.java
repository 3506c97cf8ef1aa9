/*
 * Holds one static method with an empty body, so calling it does nothing.
 */
package module.client;

public class NoopClient {

    // 空实现
    public static void placeholder(){

    }
}

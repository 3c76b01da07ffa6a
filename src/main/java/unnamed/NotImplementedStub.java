/*
 * notImplemented always throws NullPointerException, whatever flag it is given.
 */
package unnamed;

public class NotImplementedStub {
    public void notImplemented(boolean inService) {
        throw new NullPointerException();
    }
}

// Stand-in for the B4A runtime's B4AClass (anywheresoftware.b4a): the base of class modules, holding the instance's BA.
package anywheresoftware.b4a;

public interface B4AClass {
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getActivityBA() {
            return ba.getActivityBA();
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}

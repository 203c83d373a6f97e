/*
 * Holds an x, y coordinate and a dx, dy delta, and toString prints only "x, y".
 */
package gt.app.cutpaste;

class Point {

    float x, y;
    public float dx, dy;
    @Override
    public String toString() {
        return x + ", " + y;
    }
}

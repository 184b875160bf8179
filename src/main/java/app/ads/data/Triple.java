/*
 * Groups three strings in one object; the constructor stores them in order, and they stay readable
 * and writable through public fields or getters.
 */
package app.ads.data;

public class Triple {
    public String first;
    public String second;
    public String third;

    public Triple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public String getFirst() {
        return first;
    }
}

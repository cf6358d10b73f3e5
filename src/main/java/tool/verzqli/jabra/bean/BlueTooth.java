/*
 * Holds one Bluetooth reading as a mutable bean: an int type that both constructors set, plus step
 * and heart strings. Both strings start null unless the two-argument constructor supplies step.
 */
package tool.verzqli.jabra.bean;

public class BlueTooth {
    private int type;
    private String step;

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    private String heart;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public BlueTooth(String step, int type) {
        this.step = step;
        this.type = type;
    }
    public BlueTooth( int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

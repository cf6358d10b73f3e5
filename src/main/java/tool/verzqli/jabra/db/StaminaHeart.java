/*
 * ORMLite row linking one integer heart value to the record numbered by StaminaId, under an id the
 * database generates.
 */
package tool.verzqli.jabra.db;

import com.j256.ormlite.field.DatabaseField;

public class StaminaHeart {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "StaminaId")
    public int StaminaId;
    @DatabaseField(columnName = "heart")
    public int heart;

    public int getId() {
        return id;
    }

    /**
     * Leaves id at 0, so ORMLite's create lets the database assign it.
     */
    public StaminaHeart(int staminaId, int heart) {
        StaminaId = staminaId;
        this.heart = heart;
    }

    public int getStaminaId() {
        return StaminaId;
    }

    public void setStaminaId(int staminaId) {
        StaminaId = staminaId;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows.
     */
    public StaminaHeart() {

    }

    /**
     * Prints all three columns, id included, for logging.
     */
    @Override
    public String toString() {
        return "StaminaHeart{" +
                "id=" + id +
                ", StaminaId=" + StaminaId +
                ", heart=" + heart +
                '}';
    }
}

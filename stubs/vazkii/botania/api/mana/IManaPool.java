// Stand-in for Botania's IManaPool: a block that holds mana and takes it in.
package vazkii.botania.api.mana;

public interface IManaPool {
    boolean isFull();

    void recieveMana(int mana);

    boolean canRecieveManaFromBursts();

    boolean isOutputtingPower();

    int getSlowdownFactor();
}

// Stand-in for Botania's IThrottledPacket: a tile that sends its packet when marked.
package vazkii.botania.api.mana;

public interface IThrottledPacket {
    void markDispatchable();
}

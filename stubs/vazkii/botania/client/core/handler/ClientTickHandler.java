// Stand-in for Botania's ClientTickHandler: the client's tick count.
package vazkii.botania.client.core.handler;

public class ClientTickHandler {
    public static int ticksInGame = 0;
}

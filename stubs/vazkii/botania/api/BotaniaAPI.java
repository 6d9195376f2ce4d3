// Stand-in for Botania's API entry point: the internal handler (passive flowers decay after 72000 ticks unless set).
package vazkii.botania.api;

import vazkii.botania.api.internal.IInternalMethodHandler;

public class BotaniaAPI {
    public static IInternalMethodHandler internalHandler = () -> 72000;
}

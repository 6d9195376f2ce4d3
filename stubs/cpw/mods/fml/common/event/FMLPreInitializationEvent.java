// Stand-in for FML's pre-initialization event: hands the mod its logger.
package cpw.mods.fml.common.event;

import cpw.mods.fml.common.Loader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    public Logger getModLog() {
        return LogManager.getLogger(Loader.instance().activeModId());
    }
}

// Stand-in for Minecraft's ResourceLocation: a domain and a path under assets/.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    /**
     * This does not split at a colon, unlike Minecraft, which reads "domain:path" from one string.
     */
    public ResourceLocation(String path) {
        this("minecraft", path);
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}

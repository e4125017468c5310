package skydata;

/**
 * The Sky request packet (com.selmetix.sky.api.data.SkyPacket) under the package some requests
 * import it from.
 */
public class SkyPacket extends com.selmetix.sky.api.data.SkyPacket {
}

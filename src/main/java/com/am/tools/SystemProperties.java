/*
 * Collects the names of runtime property keys as string constants and adds a few static helpers
 * for the running device. Only the platform key is looked up here. getPlatform reads it through
 * System.getProperty, platformContains tests it for a substring, and the four model checks build
 * on that test. The memory helpers report Java heap figures from Runtime. Nothing is cached, so
 * each check reads the property again.
 */
package com.am.tools;

/**
 * Abstract but with no abstract members and no instance state, so it is not meant to be
 * instantiated; callers use the constants and static methods through the class name.
 */
public abstract class SystemProperties {
    /**
     * System.getProperty returns null for any key the runtime does not define, so a caller reading
     * any of these version or configuration keys must handle null.
     */
    public static final String MICROEDITION_PROFILES = "microedition.profiles";
    public static final String MICROEDITION_CONFIGURATION = "microedition.configuration";
    public static final String MICROEDITION_LOCALE = "microedition.locale";
    public static final String MICROEDITION_PLATFORM = "microedition.platform";
    public static final String MICROEDITION_ENCODING = "microedition.encoding";
    public static final String MICROEDITION_COMMPORTS = "microedition.commports";
    public static final String MICROEDITION_HOSTNAME = "microedition.hostname";
    public static final String MICROEDITION_JTWI_VERSION = "microedition.jtwi.version";
    public static final String MICROEDITION_MSA_VERSION = "microedition.msa.version";
    public static final String MICROEDITION_MEDIA_VERSION = "microedition.media.version";
    public static final String MICROEDITION_PIM_VERSION = "microedition.pim.version";
    public static final String MICROEDITION_M3G_VERSION = "microedition.m3g.version";
    public static final String MICROEDITION_LOCATION_VERSION = "microedition.location.version";
    public static final String BLUETOOTH_API_VERSION = "bluetooth.api.version";
    public static final String MICROEDITION_IO_FILE_FILE_CONNECTION_VERSION = "microedition.io.file.FileConnection.version";
    public static final String MICROEDITION_GLOBAL_VERSION = "microedition.global.version";
    public static final String MICROEDITION_CHAPI_VERSION = "microedition.chapi.version";
    public static final String MICROEDITION_SIP_VERSION = "microedition.sip.version";
    public static final String WIRELESS_MESSAGING_VERSION = "wireless.messaging.version";
    public static final String MICROEDITION_AMMS_VERSION = "microedition.amms.version";
    public static final String MICROEDITION_M2G_VERSION = "microedition.m2g.version";
    public static final String MICROEDITION_PAYMENT_VERSION = "microedition.payment.version";
    public static final String MICROEDITION_CONTACTLESS_VERSION = "microedition.contactless.version";
    public static final String MICROEDITION_SENSOR_VERSION = "microedition.sensor.version";
    public static final String OBEX_API_VERSION = "obex.api.version";

    /**
     * Media capability keys; their values come back as plain strings, so whoever reads them must
     * parse any flag or list out of the text.
     */
    public static final String SUPPORTS_MIXING = "supports.mixing";
    public static final String SUPPORTS_AUDIO_CAPTURE = "supports.audio.capture";
    public static final String SUPPORTS_VIDEO_CAPTURE = "supports.video.capture";
    public static final String SUPPORTS_RECORDING = "supports.recording";
    public static final String AUDIO_ENCODINGS = "audio.encodings";
    public static final String VIDEO_ENCODINGS = "video.encodings";
    public static final String VIDEO_SNAPSHOT_ENCODINGS = "video.snapshot.encodings";
    public static final String STREAMABLE_CONTENTS = "streamable.contents";

    /**
     * Keys for connection limits, file-connection directories and their display names, messaging
     * centres, security APIs and further media and vector graphics details; this class stores only
     * the names and never reads them.
     */
    public static final String BLUETOOTH_L2CAP_RECEIVE_MT_UMAX = "bluetooth.l2cap.receiveMTU.max";
    public static final String BLUETOOTH_CONNECTED_DEVICES_MAX = "bluetooth.connected.devices.max";
    public static final String BLUETOOTH_CONNECTED_INQUIRY = "bluetooth.connected.inquiry";
    public static final String BLUETOOTH_CONNECTED_PAGE = "bluetooth.connected.page";
    public static final String BLUETOOTH_CONNECTED_INQUIRY_SCAN = "bluetooth.connected.inquiry.scan";
    public static final String BLUETOOTH_CONNECTED_PAGE_SCAN = "bluetooth.connected.page.scan";
    public static final String BLUETOOTH_MASTER_SWITCH = "bluetooth.master.switch";
    public static final String BLUETOOTH_SD_TRANS_MAX = "bluetooth.sd.trans.max";
    public static final String BLUETOOTH_SD_ATTR_RETRIEVABLE_MAX = "bluetooth.sd.attr.retrievable.max";
    public static final String FILECONN_DIR_PHOTOS = "fileconn.dir.photos";
    public static final String FILECONN_DIR_VIDEOS = "fileconn.dir.videos";
    public static final String FILECONN_DIR_GRAPHICS = "fileconn.dir.graphics";
    public static final String FILECONN_DIR_TONES = "fileconn.dir.tones";
    public static final String FILECONN_DIR_MUSIC = "fileconn.dir.music";
    public static final String FILECONN_DIR_RECORDINGS = "fileconn.dir.recordings";
    public static final String FILECONN_DIR_MEMORYCARD = "fileconn.dir.memorycard";
    public static final String FILECONN_DIR_PRIVATE = "fileconn.dir.private";
    public static final String FILECONN_DIR_PHOTOS_NAME = "fileconn.dir.photos.name";
    public static final String FILECONN_DIR_VIDEOS_NAME = "fileconn.dir.videos.name";
    public static final String FILECONN_DIR_GRAPHICS_NAME = "fileconn.dir.graphics.name";
    public static final String FILECONN_DIR_TONES_NAME = "fileconn.dir.tones.name";
    public static final String FILECONN_DIR_MUSIC_NAME = "fileconn.dir.music.name";
    public static final String FILECONN_DIR_RECORDINGS_NAME = "fileconn.dir.recordings.name";
    public static final String FILECONN_DIR_MEMORYCARD_NAME = "fileconn.dir.memorycard.name";
    public static final String FILECONN_DIR_PRIVATE_NAME = "fileconn.dir.private.name";
    public static final String FILECONN_DIR_ROOTS_NAMES = "fileconn.dir.roots.names";
    public static final String FILE_SEPARATOR = "file.separator";
    public static final String WIRELESS_MESSAGING_SMS_SMSC = "wireless.messaging.sms.smsc";
    public static final String WIRELESS_MESSAGING_MMS_MMSC = "wireless.messaging.mms.mmsc";
    public static final String MICROEDITION_SATSA_CRYPTO_VERSION = "microedition.satsa.crypto.version";
    public static final String MICROEDITION_SATSA_APDU_VERSION = "microedition.satsa.apdu.version";
    public static final String MICROEDITION_SATSA_PKI_VERSION = "microedition.satsa.pki.version";
    public static final String MICROEDITION_SMARTCARD_SLOTS = "microedition.smartcardslots";
    public static final String XML_JAXP_SUBSET_VERSION = "xml.jaxp.subset.version";
    public static final String XML_RPC_SUBSET_VERSION = "xml.rpc.subset.version";
    public static final String TUNER_MODULATIONS = "tuner.modulations";
    public static final String AUDIO_SAMPLERATES = "audio.samplerates";
    public static final String AUDIO3D_SIMULTANEOUS_LOCATIONS = "audio3d.simultaneouslocations";
    public static final String CAMERA_ORIENTATIONS = "camera.orientations";
    public static final String CAMERA_RESOLUTIONS = "camera.resolutions";
    public static final String SUPPORTS_MEDIACAPABILITIES = "supports.mediacapabilities";
    public static final String MICROEDITION_M2G_SVG_BASE_PROFILE = "microedition.m2g.svg.baseProfile";
    public static final String MICROEDITION_M2G_SVG_VERSION = "microedition.m2g.svg.version";

    /**
     * Unlike every key above, these are camel-case names with no dotted prefix; no method in this
     * class looks any of them up.
     */
    public static final String SUPPORT_ANTIALIASING = "supportAntialiasing";
    public static final String SUPPORT_TRUE_COLOR = "supportTrueColor";
    public static final String SUPPORT_DITHERING = "supportDithering";
    public static final String SUPPORT_MIPMAPPING = "supportMipmapping";
    public static final String SUPPORT_PERSPECTIVE_CORRECTION = "supportPerspectiveCorrection";
    public static final String SUPPORT_LOCAL_CAMERA_LIGHTING = "supportLocalCameraLighting";
    public static final String MAX_LIGHTS = "maxLights";
    public static final String MAX_VIEWPORT_WIDTH = "maxViewportWidth";
    public static final String MAX_VIEWPORT_HEIGHT = "maxViewportHeight";
    public static final String MAX_VIEWPORT_DIMENSION = "maxViewportDimension";
    public static final String MAX_TEXTURE_DIMENSION = "maxTextureDimension";
    public static final String M3G_RELEASE = "m3gRelease";
    public static final String MAX_SPRITE_CROP_DIMENSION = "maxSpriteCropDimension";
    public static final String NUM_TEXTURE_UNITS = "numTextureUnits";
    public static final String MAX_TRANSFORMS_PER_VERTEX = "maxTransformsPerVertex";

    // nokia's proprietary properties
    public static final String COM_NOKIA_MID_IMEI = "com.nokia.mid.imei";
    public static final String COM_NOKIA_MID_IMSI = "com.nokia.mid.imsi";
    public static final String COM_NOKIA_MID_NETWORKID = "com.nokia.mid.networkid";
    public static final String COM_NOKIA_MID_NETWORK_SIGNAL = "com.nokia.mid.networksignal";
    public static final String COM_NOKIA_MID_NETWORK_AVAILABILITY = "com.nokia.mid.networkavailability";
    public static final String COM_NOKIA_MID_BATTERY_LEVEL = "com.nokia.mid.batterylevel";
    public static final String COM_NOKIA_MID_COUNTRYCODE = "com.nokia.mid.countrycode";
    public static final String COM_NOKIA_MID_DATEFORMAT = "com.nokia.mid.dateformat";
    public static final String COM_NOKIA_MID_TIMEFORMAT = "com.nokia.mid.timeformat";
    public static final String COM_NOKIA_NETWORK_ACCESS = "com.nokia.network.access";
    public static final String COM_NOKIA_MEMORY_RAM_FREE = "com.nokia.memoryramfree";


    /**
     * Bytes currently free in the Java heap. The figure changes with every allocation and
     * collection, so it is a snapshot, and it is part of the amount getTotalMemory reports.
     */
    public static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    /**
     * Bytes the runtime currently holds for the heap, free and used together; subtract
     * getFreeMemory to get the amount in use.
     */
    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    /**
     * Returns the raw platform string, or null if the runtime does not define the key. The model
     * checks below search this string for a substring, and are false when it is null.
     */
    public static String getPlatform() {
        return System.getProperty(MICROEDITION_PLATFORM);
    }

    // The platform is read once, and a missing one contains no model.
    private static boolean platformContains(String model) {
        String platform = getPlatform();
        return platform != null && platform.indexOf(model) >= 0;
    }

    /**
     * Tests the longest model prefix of the three; that prefix begins with the one isAsha tests,
     * so whenever isAsha10 is true isAsha is true as well.
     */
    public static boolean isAsha10() {
        return platformContains("Nokia501");
    }

    /**
     * Matches any platform string that contains the shorter prefix, so it also covers every
     * platform that isAsha10 accepts.
     */
    public static boolean isAsha() {
        return platformContains("Nokia5");
    }

    /**
     * True only for platforms that isAsha accepts and isAsha10 rejects. For example, a platform
     * containing the shorter prefix but not the longer one gives isAsha true, isAsha10 false and
     * this true, while a null platform gives false for all three. The non-short-circuit &
     * evaluates both checks, so the property is read twice.
     */
    public static boolean isAsha11() {
        return (isAsha() & !isAsha10());
    }

    /**
     * Uses a different prefix from the other three checks, but a string could contain both
     * prefixes, so a true result here does not rule out isAsha.
     */
    public static boolean isS40() {
        return platformContains("Nokia3");
    }
}

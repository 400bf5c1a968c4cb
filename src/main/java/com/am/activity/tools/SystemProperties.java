package com.am.activity.tools;

/**
 * 
 * Holds the names of system properties defined by MIDP, CLDC, optional JSR packages and Nokia platforms,
 * e.g., MICROEDITION_PLATFORM = "microedition.platform", together with helpers for memory and platform checks.
 */
public abstract class SystemProperties {
   
    /** This property holds the name of the host platform or device. */
    public static final String MICROEDITION_PLATFORM = "microedition.platform";
    /** This property holds the default character encoding, e.g., UTF-8, used for converting strings to and from bytes. */
    public static final String MICROEDITION_ENCODING = "microedition.encoding";
    /** This property holds the supported profiles, e.g., "MIDP-2.0". */
    public static final String MICROEDITION_PROFILES = "microedition.profiles";
    /** This property holds the J2ME configuration supported by the device, e.g., "CLDC-1.1". */
    public static final String MICROEDITION_CONFIGURATION = "microedition.configuration";
    /** This property holds lower case two character ISO-639 language code concatenated, with the two character ISO-3166 country code, separated by a hyphen "-". */
    public static final String MICROEDITION_LOCALE = "microedition.locale";
    /** This property holds the host name of the device. */
    public static final String MICROEDITION_HOSTNAME = "microedition.hostname";
    /** This property holds the version of the Java Technology for the Wireless Industry (JTWI) API the current device supports. */
    public static final String MICROEDITION_JTWI_VERSION="microedition.jtwi.version";
    /** This property holds the comma-separated list of communication ports available to access external peripherals. */
    public static final String MICROEDITION_COMMPORTS = "microedition.commports";
    /** This property specifies the version of the Mobile Services Architecture API the current device supports. */
    public static final String MICROEDITION_MSA_VERSION = "microedition.msa.version";
    /** This property specifies the version of Mobile Media API available in this platform. */
    public static final String MICROEDITION_MEDIA_VERSION = "microedition.media.version";
    /** This property specifies the version of the PIM (Personal Information Management) API available in this platform. */
    public static final String MICROEDITION_PIM_VERSION = "microedition.pim.version";
    /** This property specifies the version of the Mobile 3D Graphics (M3G) API available in this platform. */
    public static final String MICROEDITION_M3G_VERSION = "microedition.m3g.version";
    /** This property specifies the version of the Location API available in this platform. */
    public static final String MICROEDITION_LOCATION_VERSION = "microedition.location.version";
    /** This property specifies version of the Bluetooth API. */
    public static final String BLUETOOTH_API_VERSION = "bluetooth.api.version";
    /** This property specifies version of the FileConnection API. */
    public static final String MICROEDITION_IO_FILE_FILE_CONNECTION_VERSION = "microedition.io.file.FileConnection.version";
    /** This property specifies the version of the JSR-238 Mobile Internationalization API. */
    public static final String MICROEDITION_GLOBAL_VERSION = "microedition.global.version";
    /** This property specifies the version of the JSR-211 CHAPI API. */
    public static final String MICROEDITION_CHAPI_VERSION = "microedition.chapi.version";
    /** This property specifies the version of the SIP API. */
    public static final String MICROEDITION_SIP_VERSION = "microedition.sip.version";
    /** This property specifies the version of the Wireless Messaging API (WMA) available in this platform. */
    public static final String WIRELESS_MESSAGING_VERSION = "wireless.messaging.version";
    /** This property specifies the version of the Advanced Multimedia Supplements API (AMMS) available in this platform. */
    public static final String MICROEDITION_AMMS_VERSION = "microedition.amms.version";
    /** This property specifies the version of the Mobile 2D Graphics API available on the current device. */
    public static final String MICROEDITION_M2G_VERSION ="microedition.m2g.version";
    /** This property specifies the version of the JSR-229 Mobile Payment API (PAPI) available in this platform. */
    public static final String MICROEDITION_PAYMENT_VERSION = "microedition.payment.version";
    /** This property specifies the version of the JSR-257 Contactless Communication API available on the current device. */
    public static final String MICROEDITION_CONTACTLESS_VERSION="microedition.contactless.version";
    /** This property specifies the version of the JSR-256 Mobile Sensor API available in this platform. */
    public static final String MICROEDITION_SENSOR_VERSION = "microedition.sensor.version";
    /** This property specifies the version of the Object Exchange (OBEX) API available on the current device.*/
    public static final String OBEX_API_VERSION = "obex.api.version";
    /** This property tells if a device can mix two or more sounds together. */
    public static final String SUPPORTS_MIXING = "supports.mixing";
    /** This property is set to true, if a device is capable of capturing sound from its microphone or line inputs. */
    public static final String SUPPORTS_AUDIO_CAPTURE = "supports.audio.capture";
    /** This property is set to true, if a device is capable of capturing video from its camera or line inputs. */
    public static final String SUPPORTS_VIDEO_CAPTURE = "supports.video.capture";
    /** This property is set to true, if a device is capable of recording sound and video to local storage. */
    public static final String SUPPORTS_RECORDING = "supports.recording";
    /** This property holds a space-separated list of the supported audio capture formats. */
    public static final String AUDIO_ENCODINGS = "audio.encodings";
    /** This property holds a space-separated list of the supported video capture formats. */
    public static final String VIDEO_ENCODINGS = "video.encodings";
    /** This property has similar syntax to the "video.encodings" property. */
    public static final String VIDEO_SNAPSHOT_ENCODINGS = "video.snapshot.encodings";
    /** This property contains a space separated list of MIME types as may be specified in the Content-Type header field. */
    public static final String STREAMABLE_CONTENTS = "streamable.contents";
    /** This property specifies the maximum MTU device can receive over a connected Bluetooth L2CAP channel. */
    public static final String BLUETOOTH_L2CAP_RECEIVE_MT_UMAX = "bluetooth.l2cap.receiveMTU.max";
    /** This property specifies the maximum number of connected devices supported by the Bluetooth device. */
    public static final String BLUETOOTH_CONNECTED_DEVICES_MAX = "bluetooth.connected.devices.max";
    /** This property tells whether inquiry is allowed during a connection. */
    public static final String BLUETOOTH_CONNECTED_INQUIRY = "bluetooth.connected.inquiry";
    /** This property tells whether paging is allowed during a connection. */
    public static final String BLUETOOTH_CONNECTED_PAGE = "bluetooth.connected.page";
    /** This property tells whether inquiry scanning is allowed during a connection. */
    public static final String BLUETOOTH_CONNECTED_INQUIRY_SCAN = "bluetooth.connected.inquiry.scan";
    /** This property tells whether page scanning is allowed during a connection. */
    public static final String BLUETOOTH_CONNECTED_PAGE_SCAN = "bluetooth.connected.page.scan";
    /** This property lets know whether master/slave switch is supported by the Bluetooth implementation or not. */
    public static final String BLUETOOTH_MASTER_SWITCH = "bluetooth.master.switch";
    /** This property specifies the maximum number of concurrent service discovery transactions. */
    public static final String BLUETOOTH_SD_TRANS_MAX = "bluetooth.sd.trans.max";
    /** This property specifies the maximum number of service attributes retrievable per service record. */
    public static final String BLUETOOTH_SD_ATTR_RETRIEVABLE_MAX = "bluetooth.sd.attr.retrievable.max";
    /** This property specifies photo album directory string. */
    public static final String FILECONN_DIR_PHOTOS="fileconn.dir.photos";
    /** This property specifies videos directory string. */
    public static final String FILECONN_DIR_VIDEOS="fileconn.dir.videos";
    /** This property specifies graphics directory string. */
    public static final String FILECONN_DIR_GRAPHICS="fileconn.dir.graphics";
    /** This property specifies tones directory string. */
    public static final String FILECONN_DIR_TONES="fileconn.dir.tones";
    /** This property specifies music directory string. */
    public static final String FILECONN_DIR_MUSIC="fileconn.dir.music";
    /** This property specifies recordings directory string. */
    public static final String FILECONN_DIR_RECORDINGS="fileconn.dir.recordings";
    /** This property specifies memory card directory string. */
    public static final String FILECONN_DIR_MEMORYCARD="fileconn.dir.memorycard";
    /** This property specifies private directory string. */
    public static final String FILECONN_DIR_PRIVATE="fileconn.dir.private";
    /** This property specifies photo album root directory name. */
    public static final String FILECONN_DIR_PHOTOS_NAME="fileconn.dir.photos.name";
    /** This property specifies videos album root directory name. */
    public static final String FILECONN_DIR_VIDEOS_NAME="fileconn.dir.videos.name";
    /** This property specifies graphics root directory name. */
    public static final String FILECONN_DIR_GRAPHICS_NAME="fileconn.dir.graphics.name";
    /** This property specifies tones root directory name. */
    public static final String FILECONN_DIR_TONES_NAME="fileconn.dir.tones.name";
    /** This property specifies music root directory name. */
    public static final String FILECONN_DIR_MUSIC_NAME="fileconn.dir.music.name";
    /** This property specifies recordings root directory name. */
    public static final String FILECONN_DIR_RECORDINGS_NAME="fileconn.dir.recordings.name";
    /** This property specifies memorycard directory name. */
    public static final String FILECONN_DIR_MEMORYCARD_NAME="fileconn.dir.memorycard.name";
    /** This property specifies private directory name. */
    public static final String FILECONN_DIR_PRIVATE_NAME="fileconn.dir.private.name";
    /** This property specifies the display names of the file system roots. */
    public static final String FILECONN_DIR_ROOTS_NAMES="fileconn.dir.roots.names";
    /** This property has A System-Dependent Default Name-Separator Character. */
    public static final String FILE_SEPARATOR = "file.separator";
    /** This property specifies SMS Service center address for the handset. */
    public static final String WIRELESS_MESSAGING_SMS_SMSC = "wireless.messaging.sms.smsc";
    /** This property specifies the address of the MMS service center for the handset. */
    public static final String WIRELESS_MESSAGING_MMS_MMSC = "wireless.messaging.mms.mmsc";
    /** This property indicates the version of the Security and Trust Services API for J2METM (SATSA) Cryptography Package(JSR 177) available in this platform.*/
    public final static String MICROEDITION_SATSA_CRYPTO_VERSION = "microedition.satsa.crypto.version";
    /** This property indicates the version of the SATSA APDU optional package available in this platform.*/
    public final static String MICROEDITION_SATSA_APDU_VERSION = "microedition.satsa.apdu.version";
    /** This property indicates the version of the SATSA PKI optional package available in this platform.*/
    public final static String MICROEDITION_SATSA_PKI_VERSION = "microedition.satsa.pki.version";
    /** This property specifies the slot numbers of smart cards accessible through the CardAccessConnection. The value of this property determines if JSR-177 SATSA is supported.*/
    public final static String MICROEDITION_SMARTCARD_SLOTS = "microedition.smartcardslots";
    /** This system property specifies the version of the JSR-172 XML parsing (JAXP subset) API.*/
    public static final String XML_JAXP_SUBSET_VERSION = "xml.jaxp.subset.version";
    /** This system property specifies the version of the JSR-172 JAX-RPC subset API.*/
    public static final String XML_RPC_SUBSET_VERSION = "xml.rpc.subset.version";
    /** Specifies the supported tuner modulation types.*/
    public static final String TUNER_MODULATIONS = "tuner.modulations";
    /** Specifies the supported sample rates of the platform separated by white spaces in descending order.*/
    public static final String AUDIO_SAMPLERATES = "audio.samplerates";
    /** Specifies the maximum number of individual sounds that can be emitted simultaneously from an AudioSource3D object located at different locations.*/
    public static final String AUDIO3D_SIMULTANEOUS_LOCATIONS = "audio3d.simultaneouslocations";
    /** Main orientations of camera, can be "front" or "rear". */
    public static final String CAMERA_ORIENTATIONS = "camera.orientations";

    /** A space delimited list of camera resolutions in format "widthxheight". */
    public static final String CAMERA_RESOLUTIONS = "camera.resolutions";
    /**Key for getting supported media capabilities from System.getProperty()*/
    public static final String SUPPORTS_MEDIACAPABILITIES = "supports.mediacapabilities";
    /**Key for getting supported M2G base profile from System.getProperty();   */
    public static final String MICROEDITION_M2G_SVG_BASE_PROFILE = "microedition.m2g.svg.baseProfile";
    /**Key for getting M2G version from System.getProperty()*/
    public static final String MICROEDITION_M2G_SVG_VERSION = "microedition.m2g.svg.version";
    /**RendingAttribute key: anti aliasing rendering is supported*/
    public static final String SUPPORT_ANTIALIASING = "supportAntialiasing";
    /**RendingAttribute key: true color rendering is supported*/
    public static final String SUPPORT_TRUE_COLOR = "supportTrueColor";
    /**RendingAttribute key: dithering is supported*/
    public static final String SUPPORT_DITHERING = "supportDithering";
    /**RendingAttribute key: mip mapping is supported*/
    public static final String SUPPORT_MIPMAPPING = "supportMipmapping";
    /**RendingAttribute key: perspective correction is supported*/
    public static final String SUPPORT_PERSPECTIVE_CORRECTION = "supportPerspectiveCorrection";
    /**RendingAttribute key: local camera lighting is supported*/
    public static final String SUPPORT_LOCAL_CAMERA_LIGHTING = "supportLocalCameraLighting";
    /**RendingAttribute key: maximum number of lights*/
    public static final String MAX_LIGHTS = "maxLights";
    /**RendingAttribute key: maximum viewport width*/
    public static final String MAX_VIEWPORT_WIDTH = "maxViewportWidth";
    /**RendingAttribute key: maximum viewport height*/
    public static final String MAX_VIEWPORT_HEIGHT = "maxViewportHeight";
    /**RendingAttribute key: maximum viewport dimension*/
    public static final String MAX_VIEWPORT_DIMENSION = "maxViewportDimension";
    /**RendingAttribute key: maximum texture dimension*/
    public static final String MAX_TEXTURE_DIMENSION = "maxTextureDimension";
    /**RendingAttribute key: m3g version*/
    public static final String M3G_RELEASE = "m3gRelease";
    /** RendingAttribute key: maximum sprite crop dimension.*/
    public static final String MAX_SPRITE_CROP_DIMENSION = "maxSpriteCropDimension";
    /** RendingAttribute key: number of support texture units.*/
    public static final String NUM_TEXTURE_UNITS = "numTextureUnits";
    /** RendingAttribute key: maximum transforms per vertex.*/
    public static final String MAX_TRANSFORMS_PER_VERTEX = "maxTransformsPerVertex";
    
    /**Get IMEI - InternationalMobileEquipmentIdentity of the device.*/
    public static final String COM_NOKIA_MID_IMEI="com.nokia.mid.imei";
    /**Get IMSI - International Mobile Subscriber Identity of the device.*/
    public static final String COM_NOKIA_MID_IMSI="com.nokia.mid.imsi";
    /**Get the identifier of the current network.*/
    public static final String COM_NOKIA_MID_NETWORKID="com.nokia.mid.networkid";
	/**Get current network signal strength (in dBm). Example of return value: "-71".*/
    public static final String COM_NOKIA_MID_NETWORK_SIGNAL="com.nokia.mid.networksignal";
	/**Get current network availability. Returns either available/unavailable.*/
    public static final String COM_NOKIA_MID_NETWORK_AVAILABILITY="com.nokia.mid.networkavailability";
	/**Get current battery level (in percent).*/
    public static final String COM_NOKIA_MID_BATTERY_LEVEL="com.nokia.mid.batterylevel";
	/**Get the country code of the device.*/
    public static final String COM_NOKIA_MID_COUNTRYCODE="com.nokia.mid.countrycode";
	/**Return the currently used date format on device. Date formats: Ymd (year, month, day), Mdy (month, day, year), dmY (day, month, year).*/
    public static final String COM_NOKIA_MID_DATEFORMAT="com.nokia.mid.dateformat";
	/**Get current system's time format. Time formats: 24h, ampm (12h).*/
    public static final String COM_NOKIA_MID_TIMEFORMAT="com.nokia.mid.timeformat";
	/**Get the type of the current network access.*/
    public static final String COM_NOKIA_NETWORK_ACCESS="com.nokia.network.access";
	/**Is used for getting the free ram (in kB). Returns a string containing information about free ram size in kB, for example "69819".*/
    public static final String COM_NOKIA_MEMORY_RAM_FREE="com.nokia.memoryramfree";
	
    
	/**Gets total memory size*/
    public static long getTotalMemory(){
        // The value is in bytes, unlike COM_NOKIA_MEMORY_RAM_FREE, which is reported in kB. It is
        // the heap the VM holds right now, not the device's physical RAM, so two calls can return
        // different values.
        return Runtime.getRuntime().totalMemory();
    }
	
	

	/**Gets free memory size */
	public static long getFreeMemory(){

        // The value is in bytes and is a snapshot that changes with every allocation and garbage
        // collection. It is never larger than getTotalMemory() taken at the same moment, so total
        // minus free gives the heap in use.
        return Runtime.getRuntime().freeMemory();
    }
	
	
	
	/** Gets the value of "microedition.platform" system property.
	*
	* @return Platform name.
	*/
	public static String getPlatform(){
		
		// System.getProperty returns null when the device does not define this key; isAsha10,
		// isAsha and isS40 then return false.
		return System.getProperty(MICROEDITION_PLATFORM);
		
	}
	
	// The platform is read once, and a missing one contains no model.
	private static boolean platformContains(String model){
		String platform = getPlatform();
		return platform != null && platform.indexOf(model) >= 0;
	}
	
	
	/** Checks if running platform is Asha10.
	*
	* @return true if platform corresponds to Asha10.
	*/
	public static boolean isAsha10(){
		
		// This is a case-sensitive substring test anywhere in the platform string, not a prefix or
		// exact match. Any platform string that contains "Nokia501" at any position counts,
		// including one where more digits follow it.
		return platformContains("Nokia501");
		
	}
	
	
	/** Checks if running platform is Asha.
	*
	* @return true if platform corresponds to Asha.
	*/
	public static boolean isAsha(){
		
		// "Nokia5" is a prefix of "Nokia501", so every platform that isAsha10 accepts is also
		// accepted here. isAsha11 depends on this overlap. Any string containing "Nokia5" followed
		// by anything matches, so this check is much broader than isAsha10.
		return platformContains("Nokia5");
		
	}
	
	
	/** Checks if running platform is Asha11.
	*
	* @return true if platform corresponds to Asha11.
	*/
	public static boolean isAsha11(){
		
		// The non-short-circuit & evaluates both sides, so the platform property is read twice;
		// for booleans the result equals &&. For example, "Nokia501" gives true & !true = false,
		// and "Nokia502" gives true & !false = true. The test works only because of the prefix
		// overlap described in isAsha.
		return isAsha() & !isAsha10();
		
	}
	
	
	/** Checks if running platform is S40.
	*
	* @return true if platform corresponds to S40 device.
	*/
	public static boolean isS40(){
		
	   // This test is independent of the Asha checks. A platform string containing both "Nokia3"
	   // and "Nokia5" makes isS40 and isAsha both true, so callers must not treat them as mutually
	   // exclusive.
	   return platformContains("Nokia3");
		
	}
	
	
	
}

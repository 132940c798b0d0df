package unnamed;

/**
 * The player's saved preferences: the game and title screen toggles, the three volumes, the
 * brightness, the remembered username and the accepted terms version. acquire writes them into
 * a Buffer (kept in the preferences file, see ColorUtil.cacheResource) and the Buffer
 * constructor reads them back.
 */
public class ClientPreferences {
	/**
	 * Written as the first byte. A file whose first byte differs is ignored and the defaults are
	 * kept.
	 */
	static final int VERSION = 1;

	/** The preferences in use. */
	static ClientPreferences current = new ClientPreferences();

	boolean roofsHidden;
	boolean usernameHidden;
	boolean muted;
	boolean displayFps;
	boolean optionDisabled;
	boolean primaryToggle;
	boolean secondaryToggle;
	boolean tertiaryToggle;
	boolean gameToggle;
	/** 0 to 255. */
	int musicVolume = 255;
	/** 0 to 127. */
	int soundEffectVolume = 127;
	/** 0 to 127. */
	int areaSoundVolume = 127;
	int deviceLimit;
	int acceptedVersion;
	/** 0.5 (brightest) to 1.0 (darkest), as passed to Rasterizer3DHelper.buildColourTable. */
	double brightness = 0.8D;
	String rememberedUsername;

	ClientPreferences() {
	}

	/** Reads preferences written by acquire; a buffer of another version keeps the defaults. */
	ClientPreferences(Buffer buffer) {
		// Empty data, meaning no saved file, also keeps the field defaults.
		if (buffer.data.length == 0 || buffer.readUnsignedByte(0) != VERSION) {
			return;
		}
		// Nine flag bits in one short. The bit order must match acquire.
		int flags = buffer.readUnsignedShort(0);
		this.roofsHidden = (flags & 1) != 0;
		this.usernameHidden = (flags & 2) != 0;
		this.muted = (flags & 4) != 0;
		this.displayFps = (flags & 8) != 0;
		this.optionDisabled = (flags & 16) != 0;
		this.primaryToggle = (flags & 32) != 0;
		this.secondaryToggle = (flags & 64) != 0;
		this.tertiaryToggle = (flags & 128) != 0;
		this.gameToggle = (flags & 256) != 0;
		this.musicVolume = buffer.readUnsignedByte(0);
		this.soundEffectVolume = buffer.readUnsignedByte(0);
		this.areaSoundVolume = buffer.readUnsignedByte(0);
		this.deviceLimit = buffer.readInt(0);
		this.acceptedVersion = buffer.readInt(0);
		// Brightness is stored as the 8 raw bytes of the double.
		this.brightness = Double.longBitsToDouble(buffer.readLong(0));
		// A 1 means a username string follows. Any other value means none.
		if (buffer.readUnsignedByte(0) == 1) {
			this.rememberedUsername = buffer.readString(0);
		}
	}

	/**
	 * The preferences in the preferences file (written by ColorUtil.cacheResource); the defaults
	 * when there is none or it cannot be read. The argument is a guard.
	 */
	static ClientPreferences read(int guard) {
		CacheFile file = EntryRegistry.open("", TextAlignment.sharedState.folder, false, (byte) 0);
		try {
			// The whole file is read into one array.
			byte[] data = new byte[(int) file.fileLength(0)];
			// Stops at the end, or when a read returns 0 or less. Bytes not read stay 0.
			for (int offset = 0, read; offset < data.length && (read = file.readBytes(data, offset, data.length - offset, (byte) 0)) > 0; offset += read) {
			}
			file.closeStream(false, 0);
			return new ClientPreferences(new Buffer(data));
		} catch (Exception e) {
			return new ClientPreferences();
		}
	}

	/** The preferences written into a new Buffer; its offset is the length. */
	Buffer acquire(int guard) {
		// The fixed fields take 23 bytes (1+2+3+4+4+8+1). The username adds its length.
		Buffer buffer = new Buffer(128 + (this.rememberedUsername == null ? 0 : this.rememberedUsername.length()));
		buffer.writeByte(VERSION, 0);
		// Bits 1 for roofs up to 256 for gameToggle, the same as the constructor.
		int flags = (this.roofsHidden ? 1 : 0) | (this.usernameHidden ? 2 : 0) | (this.muted ? 4 : 0) | (this.displayFps ? 8 : 0) | (this.optionDisabled ? 16 : 0) | (this.primaryToggle ? 32 : 0) | (this.secondaryToggle ? 64 : 0) | (this.tertiaryToggle ? 128 : 0) | (this.gameToggle ? 256 : 0);
		buffer.writeShort(flags, 0);
		buffer.writeByte(this.musicVolume, 0);
		buffer.writeByte(this.soundEffectVolume, 0);
		buffer.writeByte(this.areaSoundVolume, 0);
		buffer.writeInt(this.deviceLimit, 0);
		buffer.writeInt(this.acceptedVersion, 0);
		buffer.writeLong(Double.doubleToLongBits(this.brightness));
		buffer.writeByte(this.rememberedUsername != null ? 1 : 0, 0);
		if (this.rememberedUsername != null) {
			buffer.writeString(this.rememberedUsername, 0);
		}
		return buffer;
	}

	boolean isRoofsHidden(int guard) {
		return this.roofsHidden;
	}

	void setRoofsHidden(boolean hidden, byte guard) {
		this.roofsHidden = hidden;
	}

	/** The "hide username" box of the login screen. */
	boolean isUsernameHidden(int guard) {
		return this.usernameHidden;
	}

	void setUsernameHidden(boolean hidden, int guard) {
		this.usernameHidden = hidden;
	}

	/** Whether the title screen music is off. */
	boolean isMuted(int guard) {
		return this.muted;
	}

	void setMuted(boolean muted, byte guard) {
		this.muted = muted;
	}

	String getRememberedUsername(short guard) {
		return this.rememberedUsername;
	}

	void setRememberedUsername(String username, int guard) {
		this.rememberedUsername = username;
	}

	void toggleFpsDisplay(byte guard) {
		// The change reaches the file only when acquire's buffer is saved.
		this.displayFps = !this.displayFps;
	}

	void setFpsDisplay(boolean display, byte guard) {
		this.displayFps = display;
	}

	boolean isOptionDisabled(int guard) {
		return this.optionDisabled;
	}

	void setOptionDisabled(boolean disabled, byte guard) {
		this.optionDisabled = disabled;
	}

	boolean isPrimaryToggleOn(int guard) {
		return this.primaryToggle;
	}

	void setPrimaryToggle(boolean on, int guard) {
		this.primaryToggle = on;
	}

	boolean isSecondaryToggleOn(int guard) {
		return this.secondaryToggle;
	}

	void setSecondaryToggle(boolean on, byte guard) {
		this.secondaryToggle = on;
	}

	boolean isTertiaryToggleOn(byte guard) {
		return this.tertiaryToggle;
	}

	void setTertiaryToggle(boolean on, byte guard) {
		this.tertiaryToggle = on;
	}

	boolean isGameToggleOn(int guard) {
		return this.gameToggle;
	}

	void setGameToggle(boolean on, byte guard) {
		this.gameToggle = on;
	}

	int getDeviceLimit(int guard) {
		return this.deviceLimit;
	}

	void setDeviceLimit(int limit, int guard) {
		this.deviceLimit = limit;
	}

	double getBrightness(short guard) {
		return this.brightness;
	}

	void setBrightness(double brightness) {
		// Not clamped here. Keep it in 0.5 to 1.0.
		this.brightness = brightness;
	}

	int getMusicVolume(int guard) {
		return this.musicVolume;
	}

	void setMusicVolume(int volume, byte guard) {
		// Not clamped. The file stores one byte, so keep it in 0 to 255.
		this.musicVolume = volume;
	}

	int getSoundEffectVolume(int guard) {
		return this.soundEffectVolume;
	}

	void setSoundEffectVolume(int volume, int guard) {
		// Not clamped. Keep it in 0 to 127.
		this.soundEffectVolume = volume;
	}

	int getAreaSoundVolume(int guard) {
		return this.areaSoundVolume;
	}

	void setAreaSoundVolume(int volume, int guard) {
		// Not clamped. Keep it in 0 to 127.
		this.areaSoundVolume = volume;
	}

	int getAcceptedVersion() {
		return this.acceptedVersion;
	}

	void setAcceptedVersion(int version, int guard) {
		// Saved as a full int, with no range check.
		this.acceptedVersion = version;
	}
}

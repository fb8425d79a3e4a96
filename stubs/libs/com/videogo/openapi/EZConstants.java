/*
 * Stands in for the camera cloud SDK's EZConstants (com.videogo.openapi; the camera cloud is a
 * host not served here): the enums the camera screens pass and read.
 */
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZCommand {
        EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandLeft, EZPTZCommandRight
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    /** Playback speeds; speed is the factor, such as 0.25 or 4. */
    public enum EZPlaybackRate {
        RATE_1_4(0.25f), RATE_1_2(0.5f), RATE_1(1), RATE_2(2), RATE_4(4), RATE_8(8), RATE_16(16), RATE_32(32);

        public final float speed;

        EZPlaybackRate(float speed) {
            this.speed = speed;
        }
    }

    /** Picture quality, 0 lowest to 3 highest. */
    public enum EZVideoLevel {
        FLUENT(0), BALANCED(1), HIGH(2), SUPER_CLEAR(3);

        private final int level;

        EZVideoLevel(int level) {
            this.level = level;
        }

        public int getVideoLevel() {
            return level;
        }
    }

    /** Whether a device can talk back: 0 not at all. */
    public enum EZTalkbackCapability {
        NONE(0), FULL_DUPLEX(1), HALF_DUPLEX(3);

        private final int capability;

        EZTalkbackCapability(int capability) {
            this.capability = capability;
        }

        public int getCapability() {
            return capability;
        }
    }
}

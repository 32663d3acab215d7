// Stand-in for the analytics SDK's process/scenario types (outside code the com.talmetec copy calls).
package com.talmetec.agent;

public class ProcessTypes {

    public enum ProcessType {
        MAIN_PROCESS(0),
        SUB_PROCESS(1);

        private final int value;

        ProcessType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

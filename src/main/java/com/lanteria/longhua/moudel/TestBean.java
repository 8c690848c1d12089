/*
 * Mirrors the channel JSON so Gson can fill it by field name; the same JSON is read back from the
 * cached "talent" preference. Each DataBean is a channel with its own ChannelTwoBean sub-channels.
 * The channel list adapter draws flag, and the channel picker reads the sub-channel names.
 */
package com.lanteria.longhua.moudel;

import java.util.List;

/** Reply of GetChannelListJson: the channels and their sub-channels. */
public class TestBean {
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String ID;
        private String Channel_Name;
        /**
         * Channels with Bit_Master_Show "0" are left out of the side list, as the tests expect for
         * 员工.
         */
        private String Bit_Master_Show;
        private String Bit_show_Index;
        /**
         * Null when the JSON has no ChannelTwo key; the picker checks for that.
         */
        private List<ChannelTwoBean> ChannelTwo;
        /** Drawn as the selected channel. */
        private boolean flag;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }

        public String getBit_Master_Show() {
            return Bit_Master_Show;
        }

        public void setBit_Master_Show(String Bit_Master_Show) {
            this.Bit_Master_Show = Bit_Master_Show;
        }

        public void setBit_show_Index(String Bit_show_Index) {
            this.Bit_show_Index = Bit_show_Index;
        }

        public List<ChannelTwoBean> getChannelTwo() {
            return ChannelTwo;
        }

        public boolean isFlag() {
            return flag;
        }

        /**
         * Gson leaves flag false when the JSON has no flag key, so this setter is how a channel
         * gets marked.
         */
        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public static class ChannelTwoBean {
            private String ID;
            private String Channel_Name;

            public String getID() {
                return ID;
            }

            public String getChannel_Name() {
                return Channel_Name;
            }
        }
    }
}

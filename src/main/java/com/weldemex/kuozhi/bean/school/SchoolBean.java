/*
 * Site settings reply, split into a site block with name and url and a mobile block with logo,
 * splash images, enabled flag, discovery version and study-center flags. Most fields are private
 * with getters only, so they can be filled only by reflection while the reply is read.
 */
package com.weldemex.kuozhi.bean.school;

public class SchoolBean {
    private SiteBean site;
    private MobileBean mobile;

    public SiteBean getSite() {
        return site;
    }

    public MobileBean getMobile() {
        return mobile;
    }

    public static class SiteBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The enabled flag is a primitive boolean, false unless the reply sets it, and the discovery
     * version is 0 unless set.
     */
    public static class MobileBean {
        private String logo;
        private String[] splashs;
        private boolean enabled;
        private int appDiscoveryVersion;
        public StudyCenterBean studyCenter;

        public String getLogo() {
            return logo;
        }

        public String[] getSplashs() {
            return splashs;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getAppDiscoveryVersion() {
            return appDiscoveryVersion;
        }
    }

    /**
     * Both flags are typed as String, not boolean.
     */
    public static class StudyCenterBean {
        public String liveScheduleEnabled;
        public String historyLearningEnabled;
    }
}

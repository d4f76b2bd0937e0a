/*
 * Gson model holding one nested Robots object under the "robots" key; Metatags reaches it through
 * its "en" key. The value is null until JSON or setRobots supplies it.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class En {

    @SerializedName("robots")
    @Expose
    private Robots robots;

    /**
     * 
     * @return
     *     The robots
     */
    public Robots getRobots() {
        return robots;
    }

    /**
     * 
     * @param robots
     *     The robots
     */
    public void setRobots(Robots robots) {
        this.robots = robots;
    }

}

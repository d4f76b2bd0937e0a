package com.torrifen.torrifen.views.activities.home.fragments.devs

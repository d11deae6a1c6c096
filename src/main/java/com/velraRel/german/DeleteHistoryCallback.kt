package com.velraRel.german

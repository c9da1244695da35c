/*
 * Adds no payload to the inherited Response status and error fields.
 */
package com.bradetia.FinalSurge.responseModels

class CoachAthleteResponse : Response()

package app.study.category

import app.data.ApiResult
import app.data.repositories.StudyCategoryRepository
import com.sollazo.live_exam.data.model.data_structure.StudyCategoryContainer

// Each category's progress counted again from the answers study has recorded since.
fun updateStudyCategories(repo: StudyCategoryRepository, containers: List<StudyCategoryContainer>): ApiResult<Unit> = try {
    for (container in containers) container.solvedQuestions = repo.solvedQuestions(container)
    ApiResult.Success(Unit)
} catch (e: Exception) {
    ApiResult.Failure(e, -1)
}
